/*
 * Applies an explosion whose affected block list is supplied up front. affectWorld walks that list
 * once to spawn particles and clear non-air blocks, then again to start fires. The clearing pass
 * runs only when spawnParticles is true, and particles inside it appear only when affectWorld's
 * particles argument is also true. The fire pass runs after clearing, so blocks just turned to air
 * can catch fire.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Explosion {
    /**
     * One Random is shared by every Explosion instance. The fire roll uses it through rand, while
     * particle positions use the world's own rand.
     */
    private static final Random random = new OnceSeededRandom();
    private final boolean setFire;
    private final boolean spawnParticles;
    private final Random rand = random;
    private final World2 world;
    private final double centerX;
    private final double centerY;
    private final double centerZ;
    private final float radius;

    private final List<BlockVector> affectedBlocks = new ArrayList<>();

    public Explosion(World2 world, Entity2 entity, double x, double y, double z, float radius, List<BlockVector> blocks) {
        this(world, entity, x, y, z, radius, false, true, blocks);
    }

    /**
     * Copies the given positions into this explosion's own list, so later changes to the caller's
     * list are not seen.
     */
    public Explosion(World2 world, Entity2 entity, double x, double y, double z, float radius, boolean setFire, boolean spawnParticles, List<BlockVector> blocks) {
        this(world, entity, x, y, z, radius, setFire, spawnParticles);

        this.affectedBlocks.addAll(blocks);
    }

    public Explosion(World2 world, Entity2 entity, double centerX, double centerY, double centerZ, float radius, boolean setFire, boolean spawnParticles) {
        this.world = world;
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.setFire = setFire;
        this.spawnParticles = spawnParticles;
    }

    public void affectWorld(boolean particles) {
        if (spawnParticles) {
            List blocks = affectedBlocks;
            World2 target = world;
            Random random = target.rand;
            int count = blocks.size();

            for (int i = 0; i < count; ++i) {
                BlockVector pos = (BlockVector) blocks.get(i);
                MutableBlockState state = target.getBlockState(pos);
                if (particles) {
                    // Picks a random point inside the block, then takes the unit vector from the
                    // explosion center toward it.
                    double x = pos.x + random.nextFloat();
                    double y = pos.y + random.nextFloat();
                    double z = pos.z + random.nextFloat();
                    double dx = x - centerX;
                    double dy = y - centerY;
                    double dz = z - centerZ;
                    double px = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= px;
                    dy /= px;
                    dz /= px;
                    // Closer blocks throw particles faster: at a distance equal to the radius the
                    // base speed is 0.5/1.1 ≈ 0.45, and at half the radius 0.5/0.6 ≈ 0.83. The
                    // base speed is then scaled by a random factor from 0.3 to 1.3.
                    double speed = 0.5D / (px / (double) radius + 0.1D);
                    speed *= random.nextFloat() * random.nextFloat() + 0.3F;
                    dx *= speed;
                    dy *= speed;
                    dz *= speed;
                    // The explosion puff starts halfway between the center and the point, while
                    // the smoke starts at the point itself. Both move with the same velocity.
                    world.spawnParticle(EnumParticleTypes.EXPLOSION_NORMAL, (x + centerX) / 2.0D, (y + centerY) / 2.0D, (z + centerZ) / 2.0D, dx, dy, dz, new int[0]);
                    world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, x, y, z, dx, dy, dz, new int[0]);
                }

                if (state.getMaterial() != BlockMaterial.AIR) {
                    // Passes flag 0 to setBlockState, whereas the fire pass below uses the
                    // two-argument overload.
                    world.setBlockState(pos, ChunkColumn.AIR_STATE, 0);
                }
            }
        }
        if (setFire) {
            List blocks = affectedBlocks;
            World2 target = world;
            int count = blocks.size();

            for (int i = 0; i < count; ++i) {
                BlockVector pos = (BlockVector) blocks.get(i);
                // A position gets fire only if it is air, the block below is full, and a 1-in-3
                // roll succeeds. The conditions are checked in that order, so the roll draws from
                // the shared random only for eligible positions.
                if (target.getBlockState(pos).getMaterial() == BlockMaterial.AIR && target.getBlockState(pos.downNeighbor()).isFullBlock() && rand.nextInt(3) == 0) {
                    target.setBlockState(pos, Blocks.FIRE.getDefaultState());
                }
            }
        }
    }
}
