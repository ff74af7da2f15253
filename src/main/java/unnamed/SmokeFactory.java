/*
 * Builds grey smoke particles as anonymous Particle subclasses. createParticle fixes the size and
 * picks a random dark shade. create holds the motion and ageing that other factories reuse with
 * their own size, shade and lift. Each tick the particle ages, picks its animation frame from its
 * age, adds lift to its vertical speed and moves. Drag then slows it, with extra friction on the
 * ground.
 */
package unnamed;

/**
 * Dark smoke from torches, fire and furnaces: a tenth of a random push plus the given speed,
 * rising slowly and playing the 8-frame smoke animation.
 */
public final class SmokeFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        // The shade is Math.random() times 0.3, so each puff gets one grey level from black up to
        // just under 0.3.
        return create(world, x, y, z, velX, velY, velZ, 1.0F, (float) (Math.random() * 0.30000001192092896D), 0.004D);
    }

    /**
     * A smoke puff whose size and life are multiplied by sizeFactor, in one grey level, pushed up
     * each tick by lift (negative lift makes it sink). LargeSmokeFactory and SnowShovelFactory
     * start from this puff.
     */
    static Particle create(World2 world, double x, double y, double z, double velX, double velY, double velZ, float sizeFactor, float shade, double lift) {
        // The base is built with zero velocity; the caller's velocity is added below, after
        // whatever motion the base left is cut down.
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            private final float baseScale;

            {
                this.motionX = this.motionX * 0.10000000149011612D + velX;
                this.motionY = this.motionY * 0.10000000149011612D + velY;
                this.motionZ = this.motionZ * 0.10000000149011612D + velZ;
                this.red = shade;
                this.green = shade;
                this.blue = shade;
                this.scale *= 0.75F * sizeFactor;
                // Kept after sizing so renderParticle can scale from it each frame without the
                // scale compounding.
                this.baseScale = this.scale;
                // 8 / [0.2, 1.0) gives 8 to 40 ticks, times the size factor.
                this.maxAge = (int) ((float) (int) (8.0D / (Math.random() * 0.8D + 0.2D)) * sizeFactor);
            }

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

                // The post-increment compares the old age, so the particle runs maxAge + 1 ticks
                // before it expires.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                // Integer division steps through the frames backwards: with maxAge 16, age 4 gives
                // frame 7 - 2 = 5.
                this.setSpriteIndex(7 - this.age * 8 / this.maxAge);
                this.motionY += lift;
                this.move(this.motionX, this.motionY, this.motionZ);

                // Held against a ceiling: spread out sideways instead.
                if (this.posY == this.prevY) {
                    this.motionX *= 1.1D;
                    this.motionZ *= 1.1D;
                }

                // Drag of about 4% per tick on every axis; on the ground the sideways speed is cut
                // by a further 30%.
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
