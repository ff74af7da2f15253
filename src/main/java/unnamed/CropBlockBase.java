package unnamed;

/**
 * Base for crop-like blocks whose age sets both their outline and the redstone power they emit.
 * Subclasses supply the age through getAge.
 */
public abstract class CropBlockBase extends Registries {

	protected static final AxisAlignedBB2 SHAPE_FULL_GROWN = new AxisAlignedBB2(0.0625, 0.0, 0.0625, 0.9375, 0.03125, 0.9375).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_SEED = new AxisAlignedBB2(0.0625, 0.0, 0.0625, 0.9375, 0.0625, 0.9375).toImmutable();

	protected CropBlockBase(BlockMaterial material) {
		this(material, material.getMapColorEntry());
	}

	protected CropBlockBase(BlockMaterial material, MapColorEntry mapColor) {
		super(material, mapColor);
		this.setCreativeTab(CreativeTabs.REDSTONE);
		this.setTickRandomly(true);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// Age 0 uses SHAPE_SEED and any positive age uses SHAPE_FULL_GROWN.
		return this.getAge(state) > 0 ? SHAPE_FULL_GROWN : SHAPE_SEED;
	}

	protected abstract int getAge(final MutableBlockState state);

	@Override
	public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// There is no collision box, so entities pass through.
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
	public boolean isPathfindable(WorldView access, int x, int y, int z) {
		return true;
	}

	@Override
	public boolean canSpawnInside() {
		return true;
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		// Placement depends only on the block directly below.
		return this.isSoilBlock(world, x, y - 1, z);
	}

	private boolean isSoilBlock(World2 world, int x, int y, int z) {
		MutableBlockState state = world.getBlockStateRaw(x, y, z);
		// A fence below counts as support even when it is not top-solid.
		return state.isTopSolid() || state.getOwnerBlock() instanceof FenceBlock;
	}

	@Override
	public int tickRate(World2 world) {
		return 20;
	}

	@Override
	public int getStrongPower(MutableBlockState state, WorldView access, int x, int y, int z, Direction facing) {
		// Strong power goes only toward UP; every other face gives 0.
		return facing == Direction.UP ? this.getAge(state) : 0;
	}

	@Override
	public int getWeakPower(MutableBlockState state, WorldView access, int x, int y, int z, Direction facing) {
		// Weak power equals the age on every face, so age 3 gives power 3.
		return this.getAge(state);
	}

	@Override
	public boolean canProvidePower(MutableBlockState state) {
		return true;
	}

	@Override
	public PushMode getMobilityFlag(MutableBlockState state) {
		return PushMode.DESTROY;
	}

	@Override
	public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing) {
		return FaceShapeType.UNDEFINED;
	}
}
