/*
 * Defines a glass-material, diamond-colored block that creates a BeaconTileEntity for each
 * placement and renders as a non-opaque cutout model. Activation returns true with no further
 * action in this class, and placement copies an item's custom display name onto the tile entity.
 */
package unnamed;

public final class BeaconBlock extends BlockContainer {

	public BeaconBlock() {
		super(BlockMaterial.GLASS, MapColorEntry.DIAMOND);
		this.setHardness(3.0F);
		this.setCreativeTab(CreativeTabs.MISC);
	}

	@Override
	public TileEntity2 createTileEntity(World2 world, int meta) {
		return new BeaconTileEntity();
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
		return true;
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		return false;
	}

	@Override
	public boolean isFullCube(MutableBlockState state) {
		return false;
	}

	@Override
	public BlockRenderLayer getBlockLayer() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public BlockRenderType2 getRenderType(MutableBlockState state) {
		return BlockRenderType2.MODEL;
	}

	@Override
	public void onBlockPlacedBy(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
		super.onBlockPlacedBy(world, pos, state, placer, stack);
		// The tile is looked up only after super.onBlockPlacedBy has run, and the instanceof check
		// skips naming when the tile at pos is missing or of another type.
		if (stack.hasDisplayName()) {
			TileEntity2 tileEntity = world.getTileEntity(pos);
			if (tileEntity instanceof BeaconTileEntity) {
				((BeaconTileEntity)tileEntity).setCustomName(stack.getDisplayName());
			}
		}
	}
}
