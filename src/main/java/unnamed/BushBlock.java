/*
 * Base for small plant-material blocks that can be placed only above grass, dirt or farmland and
 * that have a small selection box but no collision box. Subclasses can narrow the allowed soil by
 * overriding canPlantOn, which both canPlaceBlockAt and canBlockStay consult.
 */
package unnamed;

public class BushBlock extends BaseBlock {

	/**
	 * Centred box 0.4 blocks wide and 0.6 tall, used for selection.
	 */
	protected static final AxisAlignedBB2 SHAPE_BUSH = new AxisAlignedBB2(0.3F, (double)0.0F, 0.3F, (double)0.7F, 0.6F, (double)0.7F).toImmutable();

	protected BushBlock() {
		this(BlockMaterial.PLANTS);
	}

	protected BushBlock(BlockMaterial material) {
		this(material, material.getMapColorEntry());
	}

	protected BushBlock(BlockMaterial material, MapColorEntry mapColor) {
		super(material, mapColor);
		// Random ticks are enabled so subclasses can run periodic logic.
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.DECORATIONS);
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		// Both the parent's placement check and the soil block directly below must allow it.
		return super.canPlaceBlockAt(world, x, y, z) && this.canPlantOn(world.getBlockStateRaw(x, y - 1, z));
	}

	protected boolean canPlantOn(MutableBlockState state) {
		return state.getOwnerBlock() == Blocks.GRASS || state.getOwnerBlock() == Blocks.DIRT || state.getOwnerBlock() == Blocks.FARMLAND;
	}

	/**
	 * Only the block below is checked; the state argument is not used.
	 */
	public boolean canBlockStay(World2 world, int x, int y, int z, MutableBlockState state) {
		return this.canPlantOn(world.getBlockStateRaw(x, y - 1, z));
	}

	public boolean canBlockStay(World2 world, BlockPos2 pos, MutableBlockState state) {
		return this.canBlockStay(world, pos.x, pos.y, pos.z, state);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		return SHAPE_BUSH;
	}

	@Override
	public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// Returns NULL_BOUNDS in place of SHAPE_BUSH, so the collision box differs from the
		// selection box.
		return NULL_BOUNDS;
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
	public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing) {
		return FaceShapeType.UNDEFINED;
	}
}
