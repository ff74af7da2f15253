/*
 * Particle provider that ignores typeId and args and returns a new TintableParticle with the given
 * position and velocity.
 */
package unnamed;

/**
 * Potion swirls in the default spell texture row; the splash-potion event colours them afterwards.
 */
public final class SpellFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new TintableParticle(world, x, y, z, velX, velY, velZ);
    }
}
