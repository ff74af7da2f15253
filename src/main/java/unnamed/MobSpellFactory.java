/*
 * Creates a TintableParticle at the given position for any type id and ignores the data arguments.
 * It then tints the particle, reading the three speed values as red, green and blue.
 */
package unnamed;

public final class MobSpellFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double speedX, double speedY, double speedZ, int... data) {
        // The same speed values also reach the constructor as initial motion.
        Particle particle = new TintableParticle(world, x, y, z, speedX, speedY, speedZ);
        // the speed arguments carry the colour
        particle.setRgb((float) speedX, (float) speedY, (float) speedZ);
        return particle;
    }
}
