/*
 * A plant block with an age property stored unchanged as metadata, a narrow bounding box and no
 * collision box. It can be placed on another reed. It can also be placed on grass, dirt or sand
 * when liquid or water lies horizontally next to that ground block. canBlockStay delegates to the
 * BlockVector form of canPlaceAt. The block is set to tick randomly and starts at age 0.
 */
package unnamed;

public final class ReedBlock extends BaseBlock {
    /**
     * getStateFromMeta stores meta as the age and getMetaFromState returns the age, so meta values
     * must stay within this property's range.
     */
    public static final RangedIntProperty AGE = RangedIntProperty.create("age", IntRanges.RANGE_0_15);
    /**
     * The box is inset by 0.125 on each horizontal side and spans the full block height.
     */
    protected static final AxisAlignedBB2 AABB = new AxisAlignedBB2(0.125, 0, 0.125, 0.875, 1, 0.875).toImmutable();

    public ReedBlock() {
        super(BlockMaterial.PLANTS);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(AGE, 0));
        this.setTickRandomly(true);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView worldIn, int x, int y, int z) {
        return AABB;
    }

    @Override
    public boolean canPlaceAt(World2 worldIn, int x, int y, int z) {
        Block2 block = worldIn.getBlockStateRaw(x, y - 1, z).getOwnerBlock();
        // Stacking on another reed is always allowed without the liquid check, so a column can
        // rise above the ground block.
        if (block == this) {
            return true;
        } else if (block != Blocks.GRASS && block != Blocks.DIRT && block != Blocks.SAND) {
            return false;
        } else {

            // Liquid Sides
            for (Direction direction : DirectionPlane.HORIZONTAL.getDirections()) {
                // Horizontal directions have a Y offset of 0, so liquid is looked for beside the
                // block underneath, not beside the reed itself.
                MutableBlockState target = worldIn.getBlockStateRaw(x + direction.getXOffset(), y - 1 + direction.getYOffset(), z + direction.getZOffset());

                // Liquid Material
                if (target.getMaterial() == BlockMaterial.LIQUID) {
                    return true;
                }

                // Water
                if (target.getOwnerBlock() == Blocks.WATER) {
                    return true;
                }

            }

            // None of the four horizontal neighbours of the ground block held liquid material or
            // water.
            return false;
        }
    }

    public boolean canBlockStay(World2 worldIn, BlockVector pos) {
        // Delegates to the BlockVector overload of canPlaceAt.
        return this.canPlaceAt(worldIn, pos);
    }

    @Override
    public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        // There is no collision box, so entities pass through even though getBoundingBox returns
        // AABB.
        return NULL_AABB;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullBlock(MutableBlockState state) {
        return false;
    }

    @Override
    public ItemStack2 getPickBlock(World2 worldIn, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(Items.REEDS);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Meta is written directly as the age with no masking.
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
    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction side) {
        return FaceShapeType.UNDEFINED;
    }

}
