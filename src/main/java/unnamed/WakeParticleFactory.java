/*
 * Passes the spawn position and the three speed values, which become the particle's starting
 * velocity.
 */
package unnamed;

/**
 * Builds a WakeParticle; particleId and intParam are ignored.
 */
public final class WakeParticleFactory implements ParticleProvider {
    @Override
    public Particle createParticle(int particleId, World2 world, double x, double y, double z, double s1, double s2, double s3, int... intParam) {
        return new WakeParticle(world, x, y, z, s1, s2, s3);
    }
}
