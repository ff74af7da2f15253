/*
 * Sprays particles of one type out of an entity's middle for a fixed number of ticks. Each tick
 * draws 16 random directions in a cube and keeps those inside the unit sphere, about half of them,
 * since the sphere fills roughly 52 percent of the cube. An owner calls tick once per game tick
 * and stops once isAlive is false.
 */
package unnamed;

import java.util.Random;

/**
 * Follows an entity for a few ticks, spraying particles of one type out of the middle of its
 * bounding box every tick. ParticleEngine drops it once it is no longer alive.
 */
public final class ParticleEmitter {
    private final World2 world;
    private final Entity2 entity;
    private final EnumParticleTypes type;
    private final int lifetime;
    private int age;

    public ParticleEmitter(World2 world, Entity2 entity, EnumParticleTypes type) {
        // The default lifetime is 3 ticks.
        this(world, entity, type, 3);
    }

    public ParticleEmitter(World2 world, Entity2 entity, EnumParticleTypes type, int lifetime) {
        this.world = world;
        this.entity = entity;
        this.type = type;
        this.lifetime = lifetime;
    }

    public void tick() {
        Random random = world.rand;
        Entity2 entity = this.entity;
        float width = entity.width.get();
        float height = entity.height.get();
        // Half the entity's height above the bottom of its box.
        double centerY = entity.getEntityBoundingBox().minY + height / 2.0F;

        for (int i = 0; i < 16; ++i) {
            // A direction inside the unit sphere; points outside it are skipped, so the spray is
            // round rather than boxy.
            double dx = random.nextFloat() * 2.0F - 1.0F;
            double dy = random.nextFloat() * 2.0F - 1.0F;
            double dz = random.nextFloat() * 2.0F - 1.0F;

            if (dx * dx + dy * dy + dz * dz <= 1.0D) {
                // Offsets are at most a quarter of the width or height, so the spawn points stay
                // within the middle half of the box.
                double x = entity.posX + dx * width / 4.0D;
                double y = centerY + dy * height / 4.0D;
                double z = entity.posZ + dz * width / 4.0D;
                // The direction doubles as the particle's motion, with 0.2 added upward.
                world.spawnParticle(type, false, x, y, z, dx, dy + 0.2D, dz);
            }
        }

        ++age;
    }

    public boolean isAlive() {
        // With a lifetime of 3, the ticks at ages 0, 1 and 2 spawn particles, after which age is 3
        // and the emitter is no longer alive.
        return age < lifetime;
    }
}
