/*
 * Makes the sleeping-rotation event that the client fires on BUS before it turns a sleeping player
 * to lie in bed. createSleepingRotate builds an event holding the entity, its age in ticks, the
 * yaw and the partial tick, all fixed at creation. Listeners can only read these and set the
 * cancelled flag, which starts false; the client reads the flag after dispatch to decide whether
 * to turn the player.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityLivingBase;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.EntitySleepingRotate;

/**
 * Makes the entity render events the client fires on BUS: the sleeping rotation, fired before a
 * sleeping player is turned to lie in bed; a cancelled event leaves the player unturned.
 */
public final class Events {
    /**
     * The same bus object as the interface's, so either name reaches the same listeners.
     */
    public static final EventBus BUS = EntitySleepingRotate.BUS;

    private Events() {
    }

    public static EntitySleepingRotate createSleepingRotate(EntityLivingBase entity, float ageInTicks, float rotationYaw, float partialTicks) {
        // Each call makes a fresh event, so a cancel on one dispatch never carries into the next.
        return new SleepingRotateEvent(entity, ageInTicks, rotationYaw, partialTicks);
    }

    /**
     * Public so listeners can name the type, while its package-private constructor leaves
     * createSleepingRotate as the way to make one outside the package.
     */
    public static final class SleepingRotateEvent implements EntitySleepingRotate {
        private final EntityLivingBase entity;
        private final float ageInTicks;
        private final float rotationYaw;
        private final float partialTicks;
        /**
         * Starts false; the last setCancelled call decides the outcome.
         */
        private boolean cancelled;

        SleepingRotateEvent(EntityLivingBase entity, float ageInTicks, float rotationYaw, float partialTicks) {
            this.entity = entity;
            this.ageInTicks = ageInTicks;
            this.rotationYaw = rotationYaw;
            this.partialTicks = partialTicks;
        }

        public EntityLivingBase getEntity() {
            return this.entity;
        }

        public float getAgeInTicks() {
            return this.ageInTicks;
        }

        public float getRotationYaw() {
            return this.rotationYaw;
        }

        public float getPartialTicks() {
            return this.partialTicks;
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled;
        }

        @Override
        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }
}
