/*
 * Starts from a standard crit spark with one extra unit of upward speed, which the spark's 0.4
 * factor turns into 0.4, then fixes its life at 20 ticks and switches its sprite.
 */
package unnamed;

/**
 * The dark hearts that rise out of a mob as it takes damage: crit sparks pushed upward, in their
 * own sprite, living 20 ticks.
 */
public final class DamageIndicatorFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        Particle particle = CritFactory.create(world, x, y, z, velX, velY + 1.0D, velZ, 1.0F);
        particle.setMaxAge(20);
        particle.setSpriteIndex(67);
        return particle;
    }
}
