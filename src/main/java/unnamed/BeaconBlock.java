package unnamed;

/**
 * Container block whose per-position state lives in a BeaconTileEntity.
 */
public final class BeaconBlock extends BlockContainer {

	public BeaconBlock() {
		super(BlockType.GLASS, MapColor2.DIAMOND);
		this.setHardness(3.0F);
		this.setCreativeTab(CreativeTabs.MISC);
	}

	@Override
	public TileEntity2 createTileEntity(World3 world, int meta) {
		return new BeaconTileEntity();
	}

	@Override
	public boolean onBlockActivated(World3 world, int x, int y, int z, BlockState2 state, Player player, EnumHand2 hand, Direction facing, float hitX, float hitY, float hitZ) {
		return true;
	}

	@Override
	public boolean isOpaqueCube(BlockState2 state) {
		return false;
	}

	@Override
	public boolean isFullCube(BlockState2 state) {
		return false;
	}

	@Override
	public BlockRenderLayer getBlockLayer() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public BlockRenderType2 getRenderType(BlockState2 state) {
		return BlockRenderType2.MODEL;
	}

	@Override
	public void onBlockPlacedBy(World3 world, BlockPos2 pos, BlockState2 state, Entity3 placer, ItemStack2 stack) {
		// The parent placement logic runs before the custom name is copied.
		super.onBlockPlacedBy(world, pos, state, placer, stack);
		if (stack.hasDisplayName()) {
			TileEntity2 tileEntity = world.getTileEntity(pos);
			// The name is copied only if the tile entity has the expected type; a null or other
			// tile entity is ignored.
			if (tileEntity instanceof BeaconTileEntity) {
				((BeaconTileEntity)tileEntity).setCustomName(stack.getDisplayName());
			}
		}
	}
}
