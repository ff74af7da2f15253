/*
 * Each tick moves the spit by its current velocity before drag and gravity are applied, so a
 * tick's move uses the velocity the previous tick left. move reporting any collision, or water
 * contact, removes it before its facing or velocity change again. Velocity given at creation also
 * sets the facing once, so the first frame already points along the flight.
 */
package unnamed;

/**
 * A llama's spit: a small projectile that flies under gravity and drag, facing its motion,
 * and vanishes when it hits something or touches water.
 */
public class LlamaSpit extends Entity2 {
    public Entity2 owner;

    public LlamaSpit(World2 world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    public LlamaSpit(World2 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world);
        this.setPosition(x, y, z);
        this.setVelocity(vx, vy, vz);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        super.setVelocity(x, y, z);
        // Facing is set only while both previous angles are still 0, normally the first call, so
        // later calls don't snap it; copying into prev avoids interpolating from 0 in the first
        // frame.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            this.faceMotion();
            this.prevRotationPitch = this.rotationPitch;
            this.prevRotationYaw = this.rotationYaw;
        }
    }

    private void faceMotion() {
        double horizontal = Math.sqrt(this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get());
        // Yaw comes from atan2(x, z) in degrees: motion (0, 0, 1) gives 0 and (1, 0, 0) gives 90;
        // pitch from atan2(y, horizontal), so straight up gives 90.
        this.rotationYaw = (float) (MathHelper.atan2(this.motionX.get(), this.motionZ.get()) * (180D / Math.PI));
        this.rotationPitch = (float) (MathHelper.atan2(this.motionY.get(), horizontal) * (180D / Math.PI));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        if (this.collidedHorizontally.get() || this.collidedVertically || this.isInWater()) {
            this.setDead();
            return;
        }
        this.faceMotion();
        // Drag of 0.99 per tick: a speed of 1.0 becomes 0.99, then about 0.98 a tick later, before
        // gravity.
        this.motionX.set(this.motionX.get() * 0.99D);
        this.motionY.set(this.motionY.get() * 0.99D);
        this.motionZ.set(this.motionZ.get() * 0.99D);
        // Gravity is added after drag, so it is not damped in the tick it is added.
        if (!this.hasNoGravity()) {
            this.motionY.add(-0.05999999865889549D);
        }
    }
}
