/*
 * Particle provider that ignores the type id and the extra args and always builds a
 * ScaledSmokeParticle at the given position.
 */
package unnamed;

/**
 * Large white clouds (splashes, dying mobs, spawned animals); the speed passes straight through.
 */
public final class CloudFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new ScaledSmokeParticle(world, x, y, z, velX, velY, velZ);
    }
}
