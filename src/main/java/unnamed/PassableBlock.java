package unnamed;

public final class PassableBlock extends BaseBlock {

	public PassableBlock() {
		super(BlockMaterial.ROCK);
		setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}

	/**
	 * Get the MapColor for this Block and the given BlockState
	 */
	@Override
	public MapColorEntry getRenderShape(MutableBlockState state, WorldView world, BlockVector pos) {
		// Every state shows the same map colour.
		return MapColorEntry.NETHERRACK;
	}
}
