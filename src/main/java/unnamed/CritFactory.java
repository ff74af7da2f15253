/*
 * Builds crit sparks as an anonymous Particle subclass. createParticle here uses size factor 1,
 * while the magic and damage-indicator factories call create and then change the result. Each
 * spark starts with mostly the given velocity, a random grey shade and a short random life. It
 * grows in over its first frames, and each tick it slows, sinks and loses green and blue.
 */
package unnamed;

/**
 * Critical-hit sparks: thrown along the given speed, quickly slowed, fading from pale grey toward
 * orange-red as their green and blue die away.
 */
public final class CritFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return create(world, x, y, z, velX, velY, velZ, 1.0F);
    }

    /**
     * A spark whose size and life are multiplied by sizeFactor; CritMagicFactory and
     * DamageIndicatorFactory start from this spark.
     */
    static Particle create(World2 world, double x, double y, double z, double velX, double velY, double velZ, float sizeFactor) {
        // The base particle is given zero speed; the initializer below mixes whatever motion it
        // holds with the given velocity.
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            private final float baseScale;

            {
                // A tenth of the random motion, plus 40% of the given speed.
                this.motionX = this.motionX * 0.10000000149011612D + velX * 0.4D;
                this.motionY = this.motionY * 0.10000000149011612D + velY * 0.4D;
                this.motionZ = this.motionZ * 0.10000000149011612D + velZ * 0.4D;
                // One grey from 0.6 to 0.9, the same in all three channels.
                float shade = (float) (Math.random() * 0.30000001192092896D + 0.6000000238418579D);
                this.red = shade;
                this.green = shade;
                this.blue = shade;
                // baseScale keeps the starting size, because renderParticle overwrites scale every
                // frame.
                this.scale *= 0.75F * sizeFactor;
                this.baseScale = this.scale;
                // 6 / [0.6, 1.4) gives 4 to 10 ticks, times the size factor.
                this.maxAge = (int) ((float) (int) (6.0D / (Math.random() * 0.8D + 0.6D)) * sizeFactor);
                this.collisionEnabled = false;
                this.setSpriteIndex(65);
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

                // Age is compared before it is incremented, so with maxAge 6 the spark expires on
                // its seventh tick, and it still moves on that tick.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                this.move(this.motionX, this.motionY, this.motionZ);
                // Green keeps 96% and blue 90% each tick, so after 10 ticks they are about 0.66
                // and 0.35 of their start, and the grey shifts toward red.
                this.green *= 0.96F;
                this.blue *= 0.9F;
                // Speed keeps 70% per tick before gravity takes 0.02 from vertical speed; on the
                // ground, horizontal speed is cut again, to 49%.
                this.motionX *= 0.699999988079071D;
                this.motionY *= 0.699999988079071D;
                this.motionZ *= 0.699999988079071D;
                this.motionY -= 0.019999999552965164D;

                if (this.onGround) {
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                }
            }
        };
    }
}
