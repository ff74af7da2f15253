/*
 * DriftParticle with gravity 0.5 that, after the parent tick, lowers motionY by 0.004 + 0.04 ×
 * gravity, which is 0.024 per tick at that gravity.
 */
package unnamed;

public final class FallingParticle extends DriftParticle {

    protected FallingParticle(World2 world, double x, double y, double z, double speedX, double speedY, double speedZ) {
        super(world, x, y, z, speedX, speedY, speedZ);
        gravity = 0.5F;
    }

    @Override
    public void tick() {
        super.tick();
        motionY -= 0.004D + 0.04D * (double) gravity;
    }
}
