/*
 * createParticle ignores the given velocities, type id and args. The returned particle draws
 * nothing and does all its work in tick.
 */
package unnamed;

/**
 * A huge explosion: an unseen particle that, for 8 ticks, sets off 6 large explosions a tick at
 * random points up to 4 blocks around it. Each large explosion gets the burst's progress as its
 * speed x, so the later ones are smaller.
 */
public final class ExplosionBurstParticleFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            {
                this.maxAge = 8;
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // Nothing to draw: only the explosions it sets off are seen.
            }

            @Override
            public void tick() {
                for (int i = 0; i < 6; ++i) {
                    // Each offset is the difference of two uniform values times 4, so it lies in
                    // (-4, 4) and clusters near the centre.
                    double px = this.posX + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
                    double py = this.posY + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
                    double pz = this.posZ + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
                    // Speed x is age / maxAge taken before the increment: 0, 0.125 and so on up to
                    // 0.875 over the 8 ticks.
                    this.world.spawnParticle(EnumParticleTypes.EXPLOSION_LARGE, px, py, pz, (double) ((float) this.age / (float) this.maxAge), 0.0D, 0.0D);
                }

                ++this.age;

                // Expiry follows the eighth tick, giving 48 explosions in all.
                if (this.age == this.maxAge) {
                    this.setExpired();
                }
            }
        };
    }
}
