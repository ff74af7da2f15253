/*
 * Defines a small plant block whose single TYPE property, stored directly as metadata, selects the
 * plant kind and defaults to DEAD_BUSH. The block stays only while canPlantOn accepts the block
 * beneath it. As a Fertilizable, bonemeal places a two-block DOUBLE_PLANT of the matching kind at
 * its position, except on dead bushes, which canGrow rejects.
 */
package unnamed;

import java.util.Random;

public final class TallGrassBlock extends BushBlock implements Fertilizable
{
    public static final GenericEnumProperty<PlantType> TYPE = GenericEnumProperty.createFromArray("type", PlantType.class,
            PlantType.VALUES);
    /**
     * Spans about 0.1 to 0.9 across and 0.8 in height, smaller than a full cell.
     */
    protected static final AxisAlignedBB2 BOUNDING_BOX = new AxisAlignedBB2(0.09999999403953552D, 0.0D,
            0.09999999403953552D, 0.8999999761581421D, 0.800000011920929D, 0.8999999761581421D).toImmutable();

    public TallGrassBlock()
    {
        super(BlockMaterial.VINE);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(TYPE, PlantType.DEAD_BUSH));
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z)
    {
        return BOUNDING_BOX;
    }

    @Override
    public boolean canBlockStay(World2 world, int x, int y, int z, MutableBlockState state)
    {
        // Only the block directly below is checked, through the inherited canPlantOn.
        return this.canPlantOn(world.getBlockState(x, y - 1, z));
    }

    @Override
    public boolean canSustainPlant(WorldView access, BlockPos2 pos)
    {
        return true;
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state)
    {
        // The metadata comes from getMetaFromState, so the picked item keeps the plant type.
        return new ItemStack2(this, 1, state.getOwnerBlock().getMetaFromState(state));
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list)
    {
        // Lists metadata 1 and 2 only; metadata 0 and anything above 2 are not offered.
        for(int i = 1; i < 3; ++i)
        {
            list.add(new ItemStack2(this, 1, i));
        }
    }

    @Override
    public boolean canGrow(World2 world, BlockPos2 pos, MutableBlockState state, boolean isClient)
    {
        // Dead bushes report false, which blocks bonemeal for them; every other type may grow.
        return state.getPropertyValue(TYPE) != PlantType.DEAD_BUSH;
    }

    public boolean canUseBonemeal(World2 world, Random random, BlockPos2 pos, MutableBlockState state)
    {
        return true;
    }

    public void performBonemeal(World2 world, Random random, BlockPos2 pos, MutableBlockState state)
    {
        // Any type other than FERN becomes a GRASS double plant.
        DoublePlantVariant plantType = DoublePlantVariant.GRASS;

        if (state.getPropertyValue(TYPE) == PlantType.FERN)
        {
            plantType = DoublePlantVariant.FERN;
        }

        // Nothing is placed when DOUBLE_PLANT cannot go at this position, so bonemeal then leaves
        // the plant unchanged.
        if (Blocks.DOUBLE_PLANT.canPlaceBlockAt(world, pos))
        {
            Blocks.DOUBLE_PLANT.placeDoublePlant(world, new BlockVector(pos.x, pos.y, pos.z), plantType, 2);
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withPropertyValue(TYPE, PlantType.fromMetadata(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        return state.getPropertyValue(TYPE).getMetadata();
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, TYPE);
    }

    @Override
    public BlockOffsetType getOffsetType()
    {
        return BlockOffsetType.XYZ;
    }
}
