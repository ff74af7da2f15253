package unnamed;

/**
 * Lava dripping from the underside of a block; see WaterDripFactory.create.
 */
public final class LavaDripFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return WaterDripFactory.create(world, x, y, z, true);
    }
}
