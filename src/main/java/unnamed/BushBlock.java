package unnamed;

/**
 * Base for plants that need grass, dirt or farmland below; subclasses can change that through
 * canPlantOn.
 */
public class BushBlock extends Block2 {

	/**
	 * The outline is centred, 0.4 wide and 0.6 tall.
	 */
	protected static final AxisAlignedBox SHAPE_BUSH = new AxisAlignedBox(0.3F, (double)0.0F, 0.3F, (double)0.7F, 0.6F, (double)0.7F).toImmutable();

	protected BushBlock() {
		this(BlockType.PLANTS);
	}

	protected BushBlock(BlockType material) {
		this(material, material.getMapColorEntry());
	}

	protected BushBlock(BlockType material, MapColor2 mapColor) {
		super(material, mapColor);
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.DECORATIONS);
	}

	@Override
	public boolean canPlaceBlockAt(World3 world, int x, int y, int z) {
		// Both the parent's placement check and the soil check below must pass.
		return super.canPlaceBlockAt(world, x, y, z) && this.canPlantOn(world.getBlockStateRaw(x, y - 1, z));
	}

	protected boolean canPlantOn(BlockState2 state) {
		return state.getOwnerBlock() == Blocks.GRASS || state.getOwnerBlock() == Blocks.DIRT || state.getOwnerBlock() == Blocks.FARMLAND;
	}

	public boolean canBlockStay(World3 world, int x, int y, int z, BlockState2 state) {
		// Staying checks only the soil, not the parent placement rule that canPlaceBlockAt also
		// applies.
		return this.canPlantOn(world.getBlockStateRaw(x, y - 1, z));
	}

	public boolean canBlockStay(World3 world, BlockPos2 pos, BlockState2 state) {
		return this.canBlockStay(world, pos.x, pos.y, pos.z, state);
	}

	@Override
	public AxisAlignedBox getBoundingBox(BlockState2 state, BlockAccess2 access, int x, int y, int z) {
		return SHAPE_BUSH;
	}

	@Override
	public AxisAlignedBox getCollisionBoundingBox(BlockState2 state, BlockAccess2 access, int x, int y, int z) {
		// There is no collision box, so entities pass through.
		return NULL_BOUNDS;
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
	public BlockFaceShape2 getBlockFaceShape(BlockAccess2 access, BlockState2 state, int x, int y, int z, Direction facing) {
		return BlockFaceShape2.UNDEFINED;
	}
}
