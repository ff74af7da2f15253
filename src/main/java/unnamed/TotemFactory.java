/*
 * Stateless factory that passes the position and the three speed values s1 to s3 straight to the
 * particle.
 */
package unnamed;

/**
 * Builds a TotemParticle; particleId and intParam are ignored.
 */
public final class TotemFactory implements ParticleProvider {
    @Override
    public Particle createParticle(int particleId, World2 world, double x, double y, double z, double s1, double s2, double s3, int... intParam) {
        return new TotemParticle(world, x, y, z, s1, s2, s3);
    }
}
