/*
 * The three velocity arguments become the particle's red, green and blue, and they are also passed
 * on as its motion. Alpha is fixed at 0.15.
 */
package unnamed;

/**
 * Faint swirls of a beacon or other ambient effect: the speed arguments carry the colour, and the swirl is mostly transparent.
 */
public final class AmbientMobSpellFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        TintableParticle particle = new TintableParticle(world, x, y, z, velX, velY, velZ);
        particle.setRgb((float) velX, (float) velY, (float) velZ);
        particle.setAlpha(0.15F);
        return particle;
    }
}
