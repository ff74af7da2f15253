/*
 * Creates each breath particle as an anonymous Particle subclass. The initializer sets motion,
 * colour, size and lifetime, and renderParticle scales it in. tick ages it, switches to gliding
 * once it lands, moves it and applies drag.
 */
package unnamed;

/**
 * The dragon's breath cloud: purple wisps that keep the given speed, slow down, and once they
 * touch the ground glide along it instead of settling.
 */
public final class DragonBreathFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new Particle(world, x, y, z, velX, velY, velZ) {
            // Size after the 0.75 shrink; the per-frame scale-in is computed from it, so the
            // shrink does not compound.
            private final float baseScale;
            // Set on first ground contact and never cleared, so gliding continues after the
            // particle leaves the ground.
            private boolean gliding;

            {
                // Assigned straight from the arguments, so the starting motion is exactly the
                // given velocity.
                this.motionX = velX;
                this.motionY = velY;
                this.motionZ = velZ;
                // Red in [0.72, 0.87), blue in [0.82, 0.98), no green.
                this.red = this.random.nextFloat() * 0.15686274F + 0.7176471F;
                this.green = 0.0F;
                this.blue = this.random.nextFloat() * 0.15294118F + 0.8235294F;
                this.scale *= 0.75F;
                this.baseScale = this.scale;
                // 20 / [0.2, 1.0) gives 20 to 100 ticks.
                this.maxAge = (int) (20.0D / ((double) this.random.nextFloat() * 0.8D + 0.2D));
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // Grows to full size over the first 1/32 of its life.
                this.scale = this.baseScale * MathHelper.clamp(((float) this.age + partialTicks) / (float) this.maxAge * 32.0F, 0.0F, 1.0F);
                // For example, with maxAge 64, age 1 and no partial tick, 1 / 64 * 32 = 0.5 gives
                // half size.
                super.renderParticle(buffer, entity, partialTicks, rotateX, rotateY, rotateXZ, rotateZ, rotateYZ);
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;

                // Compares the age before incrementing it; the sprite index below uses the new
                // age, so age 30 of 60 gives 3 * 30 / 60 + 5 = 6.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                } else {
                    // Steps through three of the smoke frames over its life.
                    this.setSpriteIndex(3 * this.age / this.maxAge + 5);

                    if (this.onGround) {
                        this.motionY = 0.0D;
                        this.gliding = true;
                    }

                    if (this.gliding) {
                        // Adds 0.002 each tick while gliding, so a landed wisp slowly rises along
                        // the ground instead of resting.
                        this.motionY += 0.002D;
                    }

                    this.move(this.motionX, this.motionY, this.motionZ);

                    // Held against a ceiling: spread out sideways instead.
                    if (this.posY == this.prevY) {
                        this.motionX *= 1.1D;
                        this.motionZ *= 1.1D;
                    }

                    // Horizontal drag of 0.96 per tick leaves about 0.66 of the speed after 10
                    // ticks. While stuck, the 1.1 boost nets 1.056 per tick.
                    this.motionX *= 0.9599999785423279D;
                    this.motionZ *= 0.9599999785423279D;

                    if (this.gliding) {
                        // Vertical speed is damped only while gliding; before landing, this tick
                        // never changes motionY.
                        this.motionY *= 0.9599999785423279D;
                    }
                }
            }
        };
    }
}
