/*
 * Builds a LavaParticle at the requested position and ignores the speeds, particle ID and extra
 * parameters.
 */
package unnamed;

public final class LavaParticleFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int particleID, World2 world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new LavaParticle(world, x, y, z);
    }
}
