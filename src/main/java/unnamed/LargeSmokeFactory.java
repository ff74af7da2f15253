package unnamed;

/**
 * Thick smoke (lava, blazes, explosions): smoke puffs 2.5 times as large and as long-lived.
 */
public final class LargeSmokeFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return SmokeFactory.create(world, x, y, z, velX, velY, velZ, 2.5F, (float) (Math.random() * 0.30000001192092896D), 0.004D);
    }
}
