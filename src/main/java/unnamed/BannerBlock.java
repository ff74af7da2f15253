/*
 * Base for the standing and wall banner blocks: it sets the banner material, makes the block
 * non-solid, pathfindable and replaceable, and attaches a BannerTileEntity to each placed banner.
 * Pick-block returns the item stack held by that tile entity, and placement also requires
 * hasAdjacentMaterial to return false.
 */
package unnamed;

public class BannerBlock extends TileEntityBlockBase {
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    /**
     * Sixteen rotation steps, 0 to 15; StandingBannerBlock stores this value unchanged as its
     * metadata.
     */
    public static final RangedIntProperty ROTATION = RangedIntProperty.create("rotation", IntRanges.RANGE_0_15);
    /**
     * Centred pole footprint from 0.25 to 0.75 on X and Z at full height, returned by
     * StandingBannerBlock as its bounding box.
     */
    protected static final AxisAlignedBB2 SHAPE = new AxisAlignedBB2(0.25D, 0.0D, 0.25D, 0.75D, 1.0D, 0.75D).toImmutable();

	protected BannerBlock() {
		super(BlockMaterial.BANNER);
	}

    public String getLocalizedName() {
        return Translations.translate("item.banner.white.name");
    }

    public AxisAlignedBB2 getOutlineShape(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        return NULL_BOUNDS;
    }

    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    public boolean isPathfindable(WorldView worldIn, int x, int y, int z) {
        return true;
    }

    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    public boolean isReplaceableMaterial() {
        return true;
    }

    public TileEntity2 createTileEntity(World2 world, int state) {
        return new BannerTileEntity();
    }

    private ItemStack2 getBannerEntity(World2 worldIn, int x, int y, int z) {
        TileEntity2 tileEntity = worldIn.getTileEntity(x, y, z);
        // A missing or differently typed tile entity yields EMPTY, which sends getPickBlock to its
        // plain banner fallback.
        return tileEntity instanceof BannerTileEntity ? ((BannerTileEntity)tileEntity).getItemStack() : ItemStack2.EMPTY;
    }

    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        ItemStack2 stack = this.getBannerEntity(world, x, y, z);

        if (!stack.isEmpty()) return stack;

        else {
            return new ItemStack2(Items.BANNER);
        }
    }

    public boolean canPlaceBlockAt(World2 worldIn, int x, int y, int z) {
        return !hasAdjacentMaterial(worldIn, x, y, z) && super.canPlaceBlockAt(worldIn, x, y, z);
    }

    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }

}
