/*
 * Each flame records its scale at creation, then resets scale from that base at every render, so
 * the shrinking never compounds. Light is unpacked into its block and sky bytes, the block part is
 * raised by age, and the two parts are packed again.
 */
package unnamed;

/**
 * Small flames (torches, furnaces, fire charges): they keep the given speed, shrink toward the
 * end of their life and brighten to full light as they burn.
 */
public final class FlameFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new Particle(world, x, y, z, velX, velY, velZ) {
            private final float baseScale;

            {
                // Whatever motion the Particle constructor set is cut to 1%, and then the given
                // velocity is added.
                this.motionX = this.motionX * 0.009999999776482582D + velX;
                this.motionY = this.motionY * 0.009999999776482582D + velY;
                this.motionZ = this.motionZ * 0.009999999776482582D + velZ;
                // Saved before any render changes scale, because renderParticle overwrites scale
                // every frame.
                this.baseScale = this.scale;
                this.red = 1.0F;
                this.green = 1.0F;
                this.blue = 1.0F;
                // 8 / [0.2, 1.0) + 4 gives 12 to 44 ticks.
                this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
                this.setSpriteIndex(48);
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // Half size at the end of its life, shrinking faster the older it is.
                float progress = ((float) this.age + partialTicks) / (float) this.maxAge;
                // For example, at progress 0.5 the scale is 1 - 0.25 * 0.5 = 0.875 of the base.
                this.scale = this.baseScale * (1.0F - progress * progress * 0.5F);
                super.renderParticle(buffer, entity, partialTicks, rotateX, rotateY, rotateXZ, rotateZ, rotateYZ);
            }

            @Override
            public int getLightColor(float partialTicks) {
                // Block light rises from the surroundings' to full (240) over the flame's life.
                float progress = MathHelper.clamp(((float) this.age + partialTicks) / (float) this.maxAge, 0.0F, 1.0F);
                int light = super.getLightColor(partialTicks);
                // Packed light keeps block light in the low byte and sky light in bits 16 to 23.
                int blockLight = light & 255;
                int skyLight = light >> 16 & 255;
                // Adds up to 240 with age; halfway through life it adds 120.
                blockLight += (int) (progress * 15.0F * 16.0F);

                if (blockLight > 240) {
                    blockLight = 240;
                }

                return blockLight | skyLight << 16;
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;

                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                this.move(this.motionX, this.motionY, this.motionZ);
                // Keeps 96% of its speed each tick, and on the ground it also loses 30%
                // horizontally.
                this.motionX *= 0.9599999785423279D;
                this.motionY *= 0.9599999785423279D;
                this.motionZ *= 0.9599999785423279D;

                if (this.onGround) {
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                }
            }
        };
    }
}
