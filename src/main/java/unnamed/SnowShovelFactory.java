/*
 * Reuses SmokeFactory's puff at full size with shade 1, so it is white, and with a lift of -0.03
 * per tick that pulls it down.
 */
package unnamed;

/**
 * Snow kicked up by a snow golem or a shovel: white puffs that sink instead of rising.
 */
public final class SnowShovelFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return SmokeFactory.create(world, x, y, z, velX, velY, velZ, 1.0F, 1.0F, -0.03D);
    }
}
