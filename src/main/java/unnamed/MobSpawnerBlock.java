/*
 * A rock block whose block entity is always a MobSpawnerBlockEntity. It is drawn as a cutout
 * model, does not hide its neighbours' faces, and drops nothing.
 */
package unnamed;

public final class MobSpawnerBlock extends TileEntityBlockBase {

	public MobSpawnerBlock() {
		super(BlockMaterial.ROCK);
	}

	@Override
	public TileEntity2 createTileEntity(World2 world, int meta) {
		// Always creates a MobSpawnerBlockEntity, whatever meta is passed.
		return new MobSpawnerBlockEntity();
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		// Not opaque, so faces of neighbouring blocks keep being drawn.
		return false;
	}

	/**
	 * The type of render function called.
	 */
	@Override
	public BlockRenderType2 getRenderType(MutableBlockState state) {
		// MODEL sends it through the block model path rather than leaving it to a separate
		// renderer.
		return BlockRenderType2.MODEL;
	}

	/**
	 * Get the item stack that this block should drop when harvested.
	 */
	@Override
	public ItemStack2 getDrops(World2 world, int x, int y, int z, MutableBlockState state) {
		// Breaking it drops nothing.
		return ItemStack2.EMPTY;
	}

	@Override
	public BlockRenderLayer getRenderLayer() {
		// Cutout drops transparent texels instead of blending them, so the cage's gaps show
		// through.
		return BlockRenderLayer.CUTOUT;
	}

}
