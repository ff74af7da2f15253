/*
 * Builds one TintableParticle per call with the given position and speed; typeId and data are
 * ignored.
 */
package unnamed;

public final class InstantSpellFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double speedX, double speedY, double speedZ, int... data) {
        TintableParticle particle = new TintableParticle(world, x, y, z, speedX, speedY, speedZ);
        // Same texture index that WitchSpellFactory writes as 0x90 (144).
        particle.setBaseTextureIndex(144);
        return particle;
    }
}
