/*
 * Passes the spawn position and speeds straight to a new WaterBubbleParticle; the particle id and
 * the extra int arguments are not used.
 */
package unnamed;

public final class WaterBubbleFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int particleId, World2 world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... arguments) {
        return new WaterBubbleParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
