/*
 * A block with a two-tick delay that sheds dust particles on display ticks when the block beneath
 * is air, a fluid or pointed dripstone. The no-argument form uses PLANTS material and the building
 * tab.
 */
package unnamed;

import java.util.Random;

public class FallingBlock extends BaseBlock {
    public FallingBlock() {
        super(BlockMaterial.PLANTS);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    /**
     * This form sets no creative tab.
     */
    public FallingBlock(BlockMaterial material) {
        super(material);
    }

    @Override
    public int getTickDelay(World2 world) {
        return 2;
    }

    /**
     * True when the state below is air, water, lava or pointed dripstone.
     */
    public static boolean isSupportingDust(MutableBlockState state) {
        // Pointed dripstone is matched by block, so it counts whatever its material.
        Block2 block = state.getOwnerBlock();
        BlockMaterial material = state.getMaterial();
        return block == Blocks.POINTED_DRIPSTONE || material == BlockMaterial.AIR || material == BlockMaterial.WATER || material == BlockMaterial.LAVA;
    }

    @Override
    public void animateTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
        // One chance in 16 per tick, and only over a matching block below. The dust starts 0.05
        // below this block's base and carries this block's state id.
        if (random.nextInt(16) == 0 && isSupportingDust(world.getBlockStateRaw(x, y - 1, z))) {
            // Random x and z within the block's footprint.
            double px = x + random.nextFloat();
            double py = y - 0.05;
            double pz = z + random.nextFloat();
            world.spawnParticle(EnumParticleTypes.FALLING_DUST, px, py, pz, 0.0, 0.0, 0.0, new int[] { BaseBlock.getStateId(state) });
        }
    }

    public int getTintColor(MutableBlockState state) {
        return -16777216;
    }
}
