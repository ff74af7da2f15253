/*
 * Builds a FallingParticle from the position and speed, ignoring the type id and the extra data
 * arguments.
 */
package unnamed;

public final class FallingParticleFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double speedX, double speedY, double speedZ, int... data) {
        return new FallingParticle(world, x, y, z, speedX, speedY, speedZ);
    }
}
