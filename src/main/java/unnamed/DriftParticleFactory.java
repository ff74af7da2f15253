/*
 * Builds a DriftParticle at the given position and velocity; typeId and the extra args are
 * ignored.
 */
package unnamed;

/**
 * Explosion puffs; the speed passes straight through.
 */
public final class DriftParticleFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new DriftParticle(world, x, y, z, velX, velY, velZ);
    }
}
