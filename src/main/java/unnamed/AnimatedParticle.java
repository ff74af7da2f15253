/*
 * Each tick saves the previous position, ages the particle, picks its frame, adds yAccel and
 * gravity to the vertical motion and moves. It then damps all motion by 0.91, with an extra 0.7 on
 * the horizontal while on the ground. setGravity lets a factory change the pull after
 * construction.
 */
package unnamed;

/**
 * A particle that steps through a run of frames on the particle sheet over its life (frameCount
 * cells from baseSpriteIndex), pulled each tick by its own vertical acceleration and its gravity.
 */
public class AnimatedParticle extends Particle {
    private final int baseSpriteIndex;
    private final int frameCount;
    private final float yAccel;

    protected AnimatedParticle(World2 world, double x, double y, double z, int baseSpriteIndex, int frameCount, float yAccel) {
        super(world, x, y, z);
        this.baseSpriteIndex = baseSpriteIndex;
        this.frameCount = frameCount;
        this.yAccel = yAccel;
        this.setSpriteIndex(baseSpriteIndex);
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    @Override
    public void tick() {
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.prevZ = this.posZ;
        // age is incremented here before the frame is picked, and the rest of the tick still runs
        // on the expiring tick. With maxAge 20 and 8 frames, age 10 gives frame 4, and age 20
        // would give 8, which is clamped to frame 7.
        if (this.age++ >= this.maxAge) {
            this.setExpired();
        }

        // The frame follows the share of the life that has passed: the first frame at birth, the
        // last one just before expiry.
        this.setSpriteIndex(this.baseSpriteIndex + Math.min(this.frameCount - 1, this.age * this.frameCount / Math.max(1, this.maxAge)));
        this.motionY += this.yAccel;
        // yAccel is added unscaled while gravity is scaled by 0.04, so a positive yAccel can
        // outweigh gravity and make the particle rise.
        this.motionY -= 0.04 * (double)this.gravity;
        this.move(this.motionX, this.motionY, this.motionZ);
        // Damping comes after the move, so it shapes the next tick's step, not this one.
        this.motionX *= 0.91F;
        this.motionY *= 0.91F;
        this.motionZ *= 0.91F;
        if (this.onGround) {
            this.motionX *= 0.7F;
            this.motionZ *= 0.7F;
        }
    }
}
