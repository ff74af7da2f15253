package unnamed;

/**
 * Plant with age 0..5 that needs vine support below or beside it.
 */
public final class BlockGrowingCrop extends Block2 {
    public static final RangedIntProperty AGE = RangedIntProperty.create("age", 0, 5);

    public BlockGrowingCrop() {
        super(BlockType.PLANTS, MapColor2.FOLIAGE);
        setDefaultState(blockState.getBaseState().withPropertyValue(AGE, Fmt.boxInt(0)));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
        this.setTickRandomly(true);
    }

    @Override
    public boolean isFullCube(BlockState2 state) {
        return false;
    }

    @Override
    public boolean isOpaqueCube(BlockState2 state) {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World3 world, int x, int y, int z) {
        // Both the parent placement check and the support rule must pass.
        return super.canPlaceBlockAt(world, x, y, z) && this.canGrowAt(world, x, y, z);
    }

    public boolean canGrowAt(World3 world, int x, int y, int z) {
        BlockState2 soil = world.getBlockState(x, y - 1, z);
        Block3 soilOwner = soil.getOwnerBlock();
        // A vine or plant base directly below is enough support.
        if (soilOwner == Blocks.VINE || soilOwner == Blocks.PLANT_BASE) {
            return true;
        } else if (soil.getMaterial() == BlockType.AIR) {
            // Over air, exactly one horizontal neighbor must be a vine and the rest air
            int i = 0;
            for (Direction facing : DirectionPlane.HORIZONTAL.facings()) {
                BlockState2 neighbor = world.getBlockState(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset());
                Block3 neighborType = neighbor.getOwnerBlock();
                // Any neighbour that is neither vine nor air rejects at once. Two vine neighbours
                // give i = 2, which is also rejected.
                if (neighborType == Blocks.VINE) i++;
                else if (neighbor.getMaterial() != BlockType.AIR) return false;
            }

            return i == 1;
        } else {
            return false;
        }
    }

    public boolean canGrowAt(World3 world, BlockPos2 pos) {
        return canGrowAt(world, pos.x, pos.y, pos.z);
    }

    /**
     * Every state gives an empty stack.
     */
    protected ItemStack2 getItemStack(BlockState2 state) {
        return ItemStack2.EMPTY;
    }

    @Override
    public RenderType getRenderLayer() {
        return RenderType.CUTOUT;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The meta is taken as the age directly, and AGE allows 0..5.
        return this.getDefaultState().withPropertyValue(AGE, meta);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getPropertyValue(AGE);
    }

    @Override
    public BlockStateContainer2 createBlockState() {
        return new BlockStateContainer2(this, AGE);
    }

    @Override
    public BlockFaceShape2 getBlockFaceShape(BlockAccess2 world, BlockState2 state, int x, int y, int z, Direction face) {
        return BlockFaceShape2.UNDEFINED;
    }
}
