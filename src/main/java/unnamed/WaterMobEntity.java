/*
 * Sets water-mob traits by overriding the living entity: breathing under water, no walking
 * triggers, sounds at 0.4 volume, and an air supply driven by water contact.
 */
package unnamed;

/**
 * Base of mobs that live in water: they breathe under water, lose air on land, never trigger
 * walking on blocks and are quiet.
 */
public abstract class WaterMobEntity extends BaseLivingEntity {
    public WaterMobEntity(World2 world) {
        super(world);
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public void onEntityUpdate() {
        // Air is read before the base update, so whatever that update did to air is overwritten;
        // when in water or dead it resets to 300.
        int air = this.getAir();
        super.onEntityUpdate();
        if (this.isEntityAlive() && !this.isInWater()) {
            this.setAir(air - 1);
        } else {
            this.setAir(300);
        }
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }
}
