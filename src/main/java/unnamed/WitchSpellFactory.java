/*
 * Particle factory that makes a tinted particle at the given position and speed, with a fixed
 * texture index and a random shade of equal red and blue.
 */
package unnamed;

public final class WitchSpellFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double speedX, double speedY, double speedZ, int... data) {
        Particle particle = new TintableParticle(world, x, y, z, speedX, speedY, speedZ);
        ((TintableParticle) particle).setBaseTextureIndex(0x90);
        // Shade lies in [0.35, 0.85); red and blue both take it, while green is always 0.
        float intensity = world.rand.nextFloat() * 0.5F + 0.35F;
        // Example: a draw of 0.5 gives 0.6, so the colour is (0.6, 0, 0.6).
        particle.setRgb(1.0F * intensity, 0 * intensity, 1.0F * intensity);
        return particle;
    }
}
