/*
 * Takes a standard crit spark from CritFactory.create, keeps 30% of its red and 80% of its green,
 * and calls advanceSpriteColumn on it.
 */
package unnamed;

/**
 * Enchanted-hit sparks: crit sparks turned blue-green.
 */
public final class CritMagicFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        Particle particle = CritFactory.create(world, x, y, z, velX, velY, velZ, 1.0F);
        particle.setRgb(particle.getRedChannel() * 0.3F, particle.getGreenChannel() * 0.8F, particle.getBlueChannel());
        particle.advanceSpriteColumn();
        return particle;
    }
}
