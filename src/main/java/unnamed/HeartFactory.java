/*
 * Makes particles that rise, slow down and grow. The provider entry point always uses sprite 80
 * and ignores the requested velocity and extra args. The two static create overloads let other
 * factories reuse the same behaviour with their own sprite, push, size, lifetime and drag. The
 * anonymous Particle keeps its starting scale so that each frame can rescale from it.
 */
package unnamed;

/**
 * Hearts over a bred or tamed animal: they pop up, drift upward and slow down, swelling to full
 * size in their first moments.
 */
public final class HeartFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return create(world, x, y, z, 80);
    }

    /**
     * A rising icon in the given sprite (it makes its own motion); AngryVillagerFactory uses it with its own sprite.
     */
    static Particle create(World2 world, double x, double y, double z, int spriteIndex) {
        // Defaults: upward push 0.1, size factor 0.75, 16 ticks of life and a drag of 0.86 per
        // tick.
        return create(world, x, y, z, spriteIndex, 0.1D, 0.75F, 16, 0.8600000143051147D);
    }

    /**
     * A rising icon: it starts with the given upward push and size, lives the given ticks and keeps
     * drag of its motion each tick; NoteFactory uses it with its own values.
     */
    static Particle create(World2 world, double x, double y, double z, int spriteIndex, double rise, float size, int lifetime, double drag) {
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            private final float baseScale;

            {
                // Shrinks whatever motion the base constructor left to 1% before the fixed upward
                // push is added, so the rise is almost straight up.
                this.motionX *= 0.009999999776482582D;
                this.motionY *= 0.009999999776482582D;
                this.motionZ *= 0.009999999776482582D;
                this.motionY += rise;
                this.scale *= size;
                // Snapshot of the final starting size; renderParticle rescales from it each frame,
                // so the factors never compound.
                this.baseScale = this.scale;
                this.maxAge = lifetime;
                this.collisionEnabled = false;
                this.setSpriteIndex(spriteIndex);
            }

            // Example with a 16 tick life: at age 0 with partialTicks 0.25, the factor is 0.25 /
            // 16 * 32 = 0.5, so the heart is drawn at half size; the clamp holds it at full size
            // from half a tick on.
            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // Grows to full size over the first 1/32 of its life.
                this.scale = this.baseScale * MathHelper.clamp(((float) this.age + partialTicks) / (float) this.maxAge * 32.0F, 0.0F, 1.0F);
                super.renderParticle(buffer, entity, partialTicks, rotateX, rotateY, rotateXZ, rotateZ, rotateYZ);
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;

                // Post-increment: the particle is marked expired once age reaches maxAge, but it
                // still moves and slows during that last tick.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                this.move(this.motionX, this.motionY, this.motionZ);

                // Held against a ceiling: spread out sideways instead.
                if (this.posY == this.prevY) {
                    this.motionX *= 1.1D;
                    this.motionZ *= 1.1D;
                }

                // With the default drag, an upward speed of 0.1 becomes 0.086 after one tick and
                // about 0.074 after two.
                this.motionX *= drag;
                this.motionY *= drag;
                this.motionZ *= drag;

                // Extra sideways friction applies only while resting on the ground.
                if (this.onGround) {
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                }
            }
        };
    }
}
