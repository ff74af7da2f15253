package unnamed;

/**
 * Mob that takes no fall damage, tracks no fall state and cannot climb.
 */
public abstract class FlyingEntity extends Mob {
    public FlyingEntity(World2 worldIn) {
        super(worldIn);
    }

    @Override
    public void doNothingFall(float distance, float damageMultiplier) {
    }

    @Override
    protected void updateFallState(double y, boolean onGroundIn, MutableBlockState state, int posX, int posY, int posZ) {
    }

    /**
     * The vertical input also goes to moveRelative and no gravity is added here, so the mob steers
     * up and down freely. Drag is applied equally to all three axes.
     */
    @Override
    public void travel(float strafe, float vertical, float forward) {
        if (this.isInWater()) {
            // In water, the acceleration is 0.02 and speed keeps 80% per tick; in lava it keeps
            // 50%.
            this.moveRelative(strafe, vertical, forward, 0.02F);
            this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
            this.motionX.set(this.motionX.get() * 0.800000011920929D);
            this.motionY.set(this.motionY.get() * 0.800000011920929D);
            this.motionZ.set(this.motionZ.get() * 0.800000011920929D);
        } else if (this.isInLava()) {
            this.moveRelative(strafe, vertical, forward, 0.02F);
            this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
            this.motionX.set(this.motionX.get() * 0.5D);
            this.motionY.set(this.motionY.get() * 0.5D);
            this.motionZ.set(this.motionZ.get() * 0.5D);
        } else {
            // Airborne drag is 0.91. On the ground it is scaled by the slipperiness of the block
            // under the bounding box's bottom.
            float f = 0.91F;

            if (this.onGround.get()) {
                // Reads the block one below the floored bottom of the bounding box.
                f = this.world.getBlockStateAt(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ)).getBlock().getSlipperiness() * 0.91F;
            }

            // Offsets friction so ground speed stays even across surfaces. For example, f = 0.546
            // gives f1 ≈ 1.0, so the acceleration is 0.1. In the air, 0.02 is used instead.
            float f1 = 0.16277136F / (f * f * f);
            this.moveRelative(strafe, vertical, forward, this.onGround.get() ? 0.1F * f1 : 0.02F);
            // Read again after moveRelative, at the same position, before the move applies this
            // drag.
            f = 0.91F;

            if (this.onGround.get()) {
                f = this.world.getBlockStateAt(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ)).getBlock().getSlipperiness() * 0.91F;
            }

            this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
            this.motionX.set(this.motionX.get() * (double) f);
            // Vertical speed decays at the same rate as horizontal speed.
            this.motionY.set(this.motionY.get() * (double) f);
            this.motionZ.set(this.motionZ.get() * (double) f);
        }

        this.prevLimbSwingAmount = this.limbSwingAmount;
        // Horizontal distance moved since the last tick, used to drive the walk animation.
        double d1 = this.posX - this.prevPosX;
        double d0 = this.posZ - this.prevPosZ;
        // Four times the horizontal speed, capped at 1, sets the limb target; the amount moves 40%
        // toward it each tick.
        float f2 = MathHelper.sqrt(d1 * d1 + d0 * d0) * 4.0F;

        if (f2 > 1.0F) {
            f2 = 1.0F;
        }

        // For example, moving 0.1 per tick sets a target of 0.4, so from rest the amount rises to
        // 0.16 after one tick.
        this.limbSwingAmount += (f2 - this.limbSwingAmount) * 0.4F;
        // Accumulates without bound, as the phase of the limb swing.
        this.limbSwing += this.limbSwingAmount;
    }

    @Override
    public boolean isOnLadder() {
        return false;
    }
}
