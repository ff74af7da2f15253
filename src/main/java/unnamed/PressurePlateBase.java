/*
 * Gives pressure plates shared block behaviour that depends entirely on the getRedstoneStrength of
 * a state, which picks the outline and sets both power values. The plate has no collision box, is
 * neither full nor opaque, needs a top-solid block or a fence below it, and is destroyed rather
 * than moved when pushed. It ticks randomly and reports a tick rate of 20.
 */
package unnamed;

/**
 * Base for pressure plates, whose redstone strength sets both their outline and the power they emit.
 * Subclasses supply the strength through getRedstoneStrength.
 */
public abstract class PressurePlateBase extends BaseBlock {

	/**
	 * Both shapes are inset 1/16 on each side, and the pressed shape is half as tall as the
	 * unpressed one: 0.03125 against 0.0625 of a block.
	 */
	protected static final AxisAlignedBB2 SHAPE_PRESSED = new AxisAlignedBB2(0.0625, 0.0, 0.0625, 0.9375, 0.03125, 0.9375).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_UNPRESSED = new AxisAlignedBB2(0.0625, 0.0, 0.0625, 0.9375, 0.0625, 0.9375).toImmutable();

	protected PressurePlateBase(BlockMaterial material) {
		this(material, material.getMapColorEntry());
	}

	protected PressurePlateBase(BlockMaterial material, MapColorEntry mapColor) {
		super(material, mapColor);
		this.setCreativeTab(CreativeTabs.REDSTONE);
		this.setTickRandomly(true);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// Strength 0 uses SHAPE_UNPRESSED and any positive strength uses SHAPE_PRESSED.
		return this.getRedstoneStrength(state) > 0 ? SHAPE_PRESSED : SHAPE_UNPRESSED;
	}

	/**
	 * A result of 0 selects the unpressed outline and makes both power queries return 0; any
	 * positive value selects the pressed outline.
	 */
	protected abstract int getRedstoneStrength(final MutableBlockState state);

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
		// Reads the raw state at the given position; canPlaceBlockAt passes the position directly
		// below the plate.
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
		return facing == Direction.UP ? this.getRedstoneStrength(state) : 0;
	}

	@Override
	public int getWeakPower(MutableBlockState state, WorldView access, int x, int y, int z, Direction facing) {
		// Weak power equals the strength on every face, so strength 3 gives power 3.
		return this.getRedstoneStrength(state);
	}

	@Override
	public boolean canProvidePower(MutableBlockState state) {
		return true;
	}

	@Override
	public PushMode getMobilityFlag(MutableBlockState state) {
		// A piston push destroys the plate rather than moving it.
		return PushMode.DESTROY;
	}

	@Override
	public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing) {
		return FaceShapeType.UNDEFINED;
	}
}
