/*
 * Particle provider whose every call yields a fresh SuspendedParticle, so one registration serves
 * every request routed to it.
 */
package unnamed;

public final class SuspendedParticleFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double speedX, double speedY, double speedZ, int... data) {
        // typeId and data are ignored; position and speed pass straight through.
        return new SuspendedParticle(world, x, y, z, speedX, speedY, speedZ);
    }
}
