/*
 * Spawns a WaterDropParticle at the given position; the type id, speeds and extra arguments never
 * reach it.
 */
package unnamed;

/**
 * Water droplets; speed and args are ignored, the droplet makes its own motion.
 */
public final class WaterDropFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new WaterDropParticle(world, x, y, z);
    }
}
