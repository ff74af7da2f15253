/*
 * Builds a new sweep particle for each request, sharing the factory's texture manager and
 * tessellator. The position and s1, s2 and s3 are forwarded as given; particleId and intParam are
 * not passed on.
 */
package unnamed;

public final class SweepAttackParticleFactory implements ParticleProvider {
    private final TextureManager textureManager;
    private final Tessellator tessellator;

    public SweepAttackParticleFactory(TextureManager textureManager, Tessellator tessellator) {
        this.textureManager = textureManager;
        this.tessellator = tessellator;
    }

    @Override
    public Particle createParticle(int particleId, World2 world, double x, double y, double z, double s1, double s2, double s3, int... intParam) {
        return new SweepAttackParticle(textureManager, tessellator, world, x, y, z, s1, s2, s3);
    }
}
