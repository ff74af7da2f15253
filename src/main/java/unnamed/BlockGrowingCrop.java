/*
 * Defines a plant block with an age from 0 to 5 that sits on a vine or Blocks.PLANT_BASE, or hangs
 * in air beside a single vine. canPlaceBlockAt adds canGrowAt to the base check, and metadata
 * stores the age directly.
 */
package unnamed;

public final class BlockGrowingCrop extends BaseBlock {
    /**
     * Six ages, 0 through 5, each stored as the raw metadata value.
     */
    public static final RangedIntProperty AGE = RangedIntProperty.create("age", 0, 5);

    public BlockGrowingCrop() {
        super(BlockMaterial.PLANTS, MapColorEntry.FOLIAGE);
        setDefaultState(blockState.getBaseState().withPropertyValue(AGE, Fmt.boxInt(0)));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
        this.setTickRandomly(true);
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return super.canPlaceBlockAt(world, x, y, z) && this.canGrowAt(world, x, y, z);
    }

    public boolean canGrowAt(World2 world, int x, int y, int z) {
        // Soil is the block directly below; soil that is not a vine, the plant base or air rejects
        // the spot.
        MutableBlockState soil = world.getBlockState(x, y - 1, z);
        Block2 soilOwner = soil.getOwnerBlock();
        if (soilOwner == Blocks.VINE || soilOwner == Blocks.PLANT_BASE) {
            return true;
        } else if (soil.getMaterial() == BlockMaterial.AIR) {
            // Over air, exactly one horizontal neighbor must be a vine and the rest air
            int i = 0;
            // Example: air below, a vine to the east and air on the other three sides give i = 1
            // and true; two vines give false, and a non-air neighbor returns false at once.
            for (Direction facing : DirectionPlane.HORIZONTAL.facings()) {
                MutableBlockState neighbor = world.getBlockState(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset());
                Block2 neighborType = neighbor.getOwnerBlock();
                if (neighborType == Blocks.VINE) i++;
                else if (neighbor.getMaterial() != BlockMaterial.AIR) return false;
            }

            return i == 1;
        } else {
            return false;
        }
    }

    public boolean canGrowAt(World2 world, BlockPos2 pos) {
        return canGrowAt(world, pos.x, pos.y, pos.z);
    }

    protected ItemStack2 getItemStack(MutableBlockState state) {
        return ItemStack2.EMPTY;
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Meta is the age with no other bits, matching getMetaFromState.
        return this.getDefaultState().withPropertyValue(AGE, meta);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(AGE);
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, AGE);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }
}
