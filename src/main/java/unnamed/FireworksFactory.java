/*
 * Each spark is an anonymous Particle built by createSpark, whose tick updates fade, sprite, drift
 * and trail in one pass. Trail sparks come from the same method with zero speed and leavesTrail
 * false. The parent spark adds them to the shared engine itself, so trails never spawn trails of
 * their own.
 */
package unnamed;

/**
 * Firework sparks: fully lit, they keep the given speed, sink slowly, twinkle in the last third
 * of their life and fade out in the second half. In the first half each spark drops a trail of
 * still sparks into the engine every other tick; trail sparks start half-way through their life.
 */
public final class FireworksFactory implements ParticleProvider {
    private final ParticleEngine engine;

    public FireworksFactory(ParticleEngine engine) {
        this.engine = engine;
    }

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        // The type id and extra arguments are ignored, so sparks made here always leave a trail.
        return this.createSpark(world, x, y, z, velX, velY, velZ, true);
    }

    private Particle createSpark(World2 world, double x, double y, double z, double velX, double velY, double velZ, boolean leavesTrail) {
        ParticleEngine engine = this.engine;
        return new Particle(world, x, y, z, velX, velY, velZ) {
            {
                this.motionX = velX;
                this.motionY = velY;
                this.motionZ = velZ;
                this.scale *= 0.75F;
                // 48 to 59 ticks.
                this.maxAge = 48 + this.random.nextInt(12);
                this.collisionEnabled = false;
                this.setSpriteIndex(160);
            }

            @Override
            public boolean isBlendAdditive() {
                return true;
            }

            @Override
            public int getLightColor(float partialTicks) {
                // Full brightness whatever the surroundings: 240 in both the block half and the
                // sky half of the packed value (240 << 16 | 240).
                return 15728880;
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // In the last third it shows only every other three-tick stretch.
                if (this.age < this.maxAge / 3 || (this.age + this.maxAge) / 3 % 2 == 0) {
                    super.renderParticle(buffer, entity, partialTicks, rotateX, rotateY, rotateXZ, rotateZ, rotateYZ);
                }
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;

                // Expiry is checked before the increment, so a spark still finishes the tick in
                // which it is marked expired.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                int half = this.maxAge / 2;

                if (this.age > half) {
                    // Fades linearly over the second half; with maxAge 48, half is 24, and age 36
                    // gives alpha 1 - 12/24 = 0.5.
                    this.alpha = 1.0F - (float) (this.age - half) / (float) (this.maxAge - half);
                }

                // Steps down through eight sprites from 167 toward 160 as it ages; with maxAge 48,
                // age 24 gives 160 + (7 - 4) = 163.
                this.setSpriteIndex(160 + (7 - this.age * 8 / this.maxAge));
                // Sinks by 0.004 per tick before moving, then keeps 91% of its speed on every
                // axis.
                this.motionY -= 0.004D;
                this.move(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.9100000262260437D;
                this.motionY *= 0.9100000262260437D;
                this.motionZ *= 0.9100000262260437D;

                if (this.onGround) {
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                }

                // Adding maxAge shifts the even/odd phase, so sparks with different lifetimes drop
                // trails on different ticks.
                if (leavesTrail && this.age < half && (this.age + this.maxAge) % 2 == 0) {
                    Particle trail = FireworksFactory.this.createSpark(this.world, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, false);
                    trail.setRgb(this.red, this.green, this.blue);
                    trail.setAlpha(0.99F);
                    // Starting at half its own maxAge, a trail spark fades from its first tick and
                    // is already inside its twinkling third.
                    trail.age = trail.maxAge / 2;
                    engine.addParticle(trail);
                }
            }
        };
    }
}
