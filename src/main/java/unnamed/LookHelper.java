/*
 * Holds a look target set by rotateTowards and applies it once in the next onUpdateLook, turning
 * head yaw and pitch toward the point by at most the stored steps. onUpdateLook clears the flag
 * each time, so rotateTowards must be called every tick to keep looking. With no target, head yaw
 * drifts back toward the body's renderYawOffset by up to 10 degrees a tick.
 */
package unnamed;

/**
 * Turns a mob's head toward an entity it is looking at, a bit each tick.
 */
public class LookHelper {
    private final Mob entity;
    private float deltaLookYaw;
    private float deltaLookPitch;
    private boolean isLooking;
    private double posX;
    private double posY;
    private double posZ;

    public LookHelper(Mob entity) {
        this.entity = entity;
    }

    /** Looks at the entity's eyes (or the middle of its box), turning at most the given angles a tick. */
    public void rotateTowards(Entity2 target, float deltaYaw, float deltaPitch) {
        this.posX = target.posX;
        // A box from y 64 to 65 gives an aim height of 64.5.
        this.posY = target instanceof EntityLivingBase2 ? target.posY + target.getEyeHeight()
                : (target.getEntityBoundingBox().minY + target.getEntityBoundingBox().maxY) / 2.0D;
        this.posZ = target.posZ;
        this.deltaLookYaw = deltaYaw;
        this.deltaLookPitch = deltaPitch;
        this.isLooking = true;
    }

    public void stop() {
        this.isLooking = false;
    }

    public boolean getIsLooking() {
        return this.isLooking;
    }

    public void onUpdateLook() {
        this.entity.rotationPitch = 0.0F;
        if (this.isLooking) {
            this.isLooking = false;
            double dx = this.posX - this.entity.posX;
            double dy = this.posY - (this.entity.posY + this.entity.getEyeHeight());
            double dz = this.posZ - this.entity.posZ;
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            // atan2(dz, dx) measures from +X, and subtracting 90 gives the game's yaw: a target
            // straight along +Z (dx 0, dz 1) gives 90 − 90 = 0.
            float yaw = (float) (MathHelper.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
            // Negated so a target above the eyes gives a negative pitch.
            float pitch = (float) -(MathHelper.atan2(dy, horizontal) * (180D / Math.PI));
            this.entity.rotationPitch = this.updateRotation(this.entity.rotationPitch, pitch, this.deltaLookPitch);
            this.entity.rotationYawHead = this.updateRotation(this.entity.rotationYawHead, yaw, this.deltaLookYaw);
        } else {
            this.entity.rotationYawHead = this.updateRotation(this.entity.rotationYawHead, this.entity.renderYawOffset, 10.0F);
        }
    }

    private float updateRotation(float current, float target, float maxChange) {
        // Wrapping keeps the step the short way round: from 170 to -170 the raw difference is
        // -340, wrapped to 20, then capped at maxChange.
        float delta = MathHelper.wrapDegrees(target - current);
        if (delta > maxChange) {
            delta = maxChange;
        }
        if (delta < -maxChange) {
            delta = -maxChange;
        }
        return current + delta;
    }
}
