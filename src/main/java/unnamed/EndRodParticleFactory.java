/*
 * Creates end rod particles as anonymous Particle subclasses. The instance initializer sets their
 * speed, size, lifetime and first sprite. Each tick then ages the particle, picks its sprite,
 * fades it after half its life, and moves it with gravity and drag.
 */
package unnamed;

/**
 * End rod sparkles: fully lit, they keep the given speed, sink slowly, twinkle through an
 * 8-frame animation and in the second half of their life fade out while their colour turns from
 * white to a pale violet.
 */
public final class EndRodParticleFactory implements ParticleProvider {
    // The pale violet (0xF0E0FF) a sparkle fades to.
    private static final float FADE_RED = 240.0F / 255.0F;
    private static final float FADE_GREEN = 224.0F / 255.0F;
    private static final float FADE_BLUE = 1.0F;

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new Particle(world, x, y, z, velX, velY, velZ) {
            {
                this.motionX = velX;
                this.motionY = velY;
                this.motionZ = velZ;
                this.scale *= 0.75F;
                // 60 to 71 ticks.
                this.maxAge = 60 + this.random.nextInt(12);
                this.setSpriteIndex(176);
            }

            @Override
            public boolean isBlendAdditive() {
                return true;
            }

            @Override
            public int getLightColor(float partialTicks) {
                return 15728880;
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;

                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                // The sprite steps down from 183 towards 176 over the particle's life. With maxAge
                // 64 and age 32, 7 - 256/64 = 3, which gives 179.
                this.setSpriteIndex(176 + (7 - this.age * 8 / this.maxAge));
                int half = this.maxAge / 2;

                if (this.age > half) {
                    // Alpha falls linearly over the second half of the life: with maxAge 64, half
                    // is 32, and age 48 gives 1 - 16/32 = 0.5.
                    this.alpha = 1.0F - (float) (this.age - half) / (float) (this.maxAge - half);
                    // Each tick closes a fifth of the remaining gap to the fade colour, so the
                    // colour eases towards it instead of jumping.
                    this.red += (FADE_RED - this.red) * 0.2F;
                    this.green += (FADE_GREEN - this.green) * 0.2F;
                    this.blue += (FADE_BLUE - this.blue) * 0.2F;
                }

                // Gravity is applied before the move and the 0.91 drag after it. Touching the
                // ground adds a further 0.7 factor on the horizontal axes.
                this.motionY -= 0.0020000000949949026D;
                this.move(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.9100000262260437D;
                this.motionY *= 0.9100000262260437D;
                this.motionZ *= 0.9100000262260437D;

                if (this.onGround) {
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                }
            }
        };
    }
}
