package unnamed;

/**
 * Speeds and parameters are ignored, because LavaParticle sets its own motion.
 */
public final class LavaParticleFactory implements ParticleFactory {

    @Override
    public Particle2 createParticle(int particleID, World3 world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new LavaParticle(world, x, y, z);
    }
}
