package unnamed;

/**
 * Base for all rail-like blocks
 *
 */
public abstract class BaseRailBlock extends BaseBlock {

  /**
   * Flat rails are one eighth of a block tall, while ASCENDING_AABB below is half a block tall.
   */
  protected static final AxisAlignedBB2 FLAT_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.125D,
      1.0D).toImmutable();
  protected static final AxisAlignedBB2 ASCENDING_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.5D,
      1.0D).toImmutable();
  protected final boolean powered;

  /**
   * True only when the block there is RAIL, GOLDEN_RAIL, DETECTOR_RAIL or ACTIVATOR_RAIL; no
   * surface below is checked.
   */
  public static boolean canSupportAt(World2 world, int x, int y, int z) {
    return isSupportingState(world.getBlockStateRaw(x, y, z));
  }

  /**
   * @param pos Position of the block to check
   * @return Whether the block at this position is one of the rail blocks
   */
  public static boolean canSupportAt(World2 world, BlockVector pos) {
    return canSupportAt(world, pos.x, pos.y, pos.z);
  }

  /**
   * @param state A block state
   * @return Whether the block of this state is one of the rail blocks
   */
  public static boolean isSupportingState(MutableBlockState state) {
    Block2 block = state.getOwnerBlock();
    return block == Blocks.RAIL || block == Blocks.GOLDEN_RAIL || block == Blocks.DETECTOR_RAIL
        || block == Blocks.ACTIVATOR_RAIL;
  }

  /**
   * Whether the rail is powered is fixed per block type at construction.
   */
  protected BaseRailBlock(boolean powered) {
    super(BlockMaterial.CIRCUITS);
    this.powered = powered;
    setCreativeTab(CreativeTabs.TRANSPORTATION);
  }

  /**
   * Always NULL_AABB; the selection shape comes from getBoundingBox instead.
   */
  @Override
  public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
    return NULL_AABB;
  }

  @Override
  public boolean isFullCube(MutableBlockState state) {
    return false;
  }

  @Override
  public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
    // A state owned by another block may not carry this shape property, so it gets the flat box
    // without a lookup.
    RailShape railShape = state.getOwnerBlock() == this ? (RailShape) state.getPropertyValue(this.getShapeProperty()) : null;
    return railShape == null || !railShape.isAscending() ? FLAT_AABB : ASCENDING_AABB;
  }

  @Override
  public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
    return FaceShapeType.UNDEFINED;
  }

  @Override
  public boolean isOpaqueCube(MutableBlockState state) {
    return false;
  }

  @Override
  public boolean canPlaceAt(World2 world, int x, int y, int z) {
    // Placement needs a solid top on the block below; the rail's own cell is not checked.
    return world.getBlockStateRaw(x, y - 1, z).isTopSolid();
  }

  @Override
  public PushMode getPushReaction(MutableBlockState state) {
    return PushMode.NORMAL;
  }

  @Override
  public BlockRenderLayer getRenderLayer() {
    return BlockRenderLayer.CUTOUT;
  }

  /**
   * @return The shape property of this rail
   */
  public abstract StateProperty<RailShape> getShapeProperty();

}
