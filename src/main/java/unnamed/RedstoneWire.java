/*
 * Redstone wire stores only its POWER level from 0 to 15 and recomputes its four side connections
 * from its neighbours whenever the actual state is requested. Those connections choose one of
 * sixteen flat bounding boxes through a 4-bit mask. The connections also decide which horizontal
 * sides receive weak power: every side when nothing is connected, otherwise only a connected side
 * with no connection at 90 degrees to it. Strong power equals weak power. The wire has no
 * collision box and can stand only on a top-solid block or on Blocks.WIRE_BASE. The power level
 * also sets the ARGB colour and the particle colour, and it serves directly as the metadata.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Random;

public final class RedstoneWire
  extends BaseBlock
{
  /**
   * These four properties are derived in getActualState and never written to metadata.
   */
  public static final GenericEnumProperty<WireConnection> NORTH = 
    GenericEnumProperty.createFromCollection("north", WireConnection.class, WireConnection.SET);
  public static final GenericEnumProperty<WireConnection> EAST = 
    GenericEnumProperty.createFromCollection("east", WireConnection.class, WireConnection.SET);
  public static final GenericEnumProperty<WireConnection> 
    SOUTH = GenericEnumProperty.createFromCollection("south", WireConnection.class, WireConnection.SET);
  public static final GenericEnumProperty<WireConnection> 
    WEST = GenericEnumProperty.createFromCollection("west", WireConnection.class, WireConnection.SET);
  public static final RangedIntProperty POWER = RangedIntProperty.create("power", IntRanges.RANGE_0_15);
  /**
   * The array is indexed by a 4-bit mask. Each set bit widens one edge of the 0.1875–0.8125 centre
   * box to the block edge: bit 1 to z = 1, bit 2 to x = 0, bit 4 to z = 0, and bit 8 to x = 1.
   * Every box is 0.0625 high.
   */
  protected static final AxisAlignedBB2[] SHAPES = { 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.1875D, 0.8125D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.1875D, 0.8125D, 0.0625D, 1.0D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.1875D, 0.8125D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.1875D, 0.8125D, 0.0625D, 1.0D).toImmutable(), 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.0D, 0.8125D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.0D, 0.8125D, 0.0625D, 1.0D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.8125D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.8125D, 0.0625D, 1.0D).toImmutable(), 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.1875D, 1.0D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.1875D, 1.0D, 0.0625D, 1.0D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.1875D, 1.0D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.1875D, 1.0D, 0.0625D, 1.0D).toImmutable(), 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.0D, 1.0D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.1875D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 0.8125D).toImmutable(), 
    new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D).toImmutable() };
  /**
   * This field gates canProvidePower and both power getters; with it true, they report the wire's
   * stored power.
   */
  private final boolean enabled = true;
  
  public RedstoneWire() {
    super(BlockMaterial.REDSTONE_WIRE);
    
    setDefaultState(stateContainer.getBaseState()
      .withPropertyValue(NORTH, WireConnection.NONE)
      .withPropertyValue(EAST, WireConnection.NONE)
      .withPropertyValue(SOUTH, WireConnection.NONE)
      .withPropertyValue(WEST, WireConnection.NONE)
      .withPropertyValue(POWER, Integer.valueOf(0)));
  }
  
  @Override
  public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView blockAccess, int x, int y, int z) {
    // Reads the connections from the actual state, not the stored state, because the stored
    // connections stay NONE.
    return SHAPES[getConnectionMask(state.getActualStateRaw(blockAccess, x, y, z))];
  }
  
  // a wire with a single connection also extends towards the opposite side
  private static int getConnectionMask(MutableBlockState state) {
    int mask = 0;
    boolean north = state.getPropertyValue(NORTH) != WireConnection.NONE;
    boolean east = state.getPropertyValue(EAST) != WireConnection.NONE;
    boolean south = state.getPropertyValue(SOUTH) != WireConnection.NONE;
    boolean west = state.getPropertyValue(WEST) != WireConnection.NONE;
    // Each side is set when it is connected, or when it is the opposite of the only connected
    // side. For example, a wire connected only to the north sets both the north and south bits. No
    // connections give mask 0, the centre dot.
    if ((north) || ((south) && (!north) && (!east) && (!west))) {
      mask |= 1 << Direction.NORTH.getHorizontalIndex();
    }
    if ((east) || ((west) && (!north) && (!east) && (!south))) {
      mask |= 1 << Direction.EAST.getHorizontalIndex();
    }
    if ((south) || ((north) && (!east) && (!south) && (!west))) {
      mask |= 1 << Direction.SOUTH.getHorizontalIndex();
    }
    if ((west) || ((east) && (!north) && (!south) && (!west))) {
      mask |= 1 << Direction.WEST.getHorizontalIndex();
    }
    return mask;
  }
  
  @Override
  public MutableBlockState getActualState(MutableBlockState state, WorldView blockAccess, int x, int y, int z) {
    // Each side is queried from the neighbours on every call, so the result changes whenever an
    // adjacent block changes.
    return state.withPropertyValue(WEST, getConnectionState(blockAccess, x, y, z, Direction.WEST))
      .withPropertyValue(EAST, getConnectionState(blockAccess, x, y, z, Direction.EAST))
      .withPropertyValue(NORTH, getConnectionState(blockAccess, x, y, z, Direction.NORTH))
      .withPropertyValue(SOUTH, getConnectionState(blockAccess, x, y, z, Direction.SOUTH));
  }
  
  
  private WireConnection getConnectionState(WorldView blockAccess, int x, int y, int z, Direction side) {
    int neighborX = x + side.getXOffset();
    int neighborY = y + side.getYOffset();
    int neighborZ = z + side.getZOffset();
    MutableBlockState neighbor = blockAccess.getBlockState(neighborX, neighborY, neighborZ);
    // The side is SIDE when the neighbour can feed power toward this side, or when the neighbour
    // is not a normal cube and a power provider sits one block below it, which is wire stepping
    // down.
    if ((canProvidePowerTo(neighbor, side)) || 
      ((!neighbor.isNormalCube()) && 
      (isPowerProvider(blockAccess.getBlockState(neighborX, neighborY - 1, neighborZ)))))
      return WireConnection.SIDE;
    // The wire climbs only if the block above this wire is not a normal cube, the neighbour has a
    // solid top or is WIRE_BASE, and a provider sits on top of the neighbour. A full normal cube
    // then gives UP; anything else gives SIDE.
    MutableBlockState above = blockAccess.getBlockState(x, y + 1, z);
    boolean notCovered = !above.isNormalCube();
    boolean solidTop = (neighbor.isTopSolid()) || (neighbor.getOwnerBlock() == Blocks.WIRE_BASE);
    if ((notCovered) && (solidTop) && (isPowerProvider(blockAccess.getBlockState(neighborX, neighborY + 1, neighborZ)))) {
      if (neighbor.isBlockNormalCube()) {
        return WireConnection.UP;
      }
      return WireConnection.SIDE;
    }
    return WireConnection.NONE;
  }
  

  private WireConnection getConnectionStateAt(WorldView blockAccess, BlockPos2 pos, Direction side)
  {
    return getConnectionState(blockAccess, pos.x, pos.y, pos.z, side);
  }
  
  @Override
  public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView blockAccess, int x, int y, int z) {
    // The wire never blocks movement; getBoundingBox still gives it a shape for selection.
    return NO_COLLISION_BOX;
  }
  
  @Override
  public boolean isFullCube(MutableBlockState state) {
    return false;
  }
  
  @Override
  public boolean isOpaqueCube(MutableBlockState state) {
    return false;
  }
  
  @Override
  public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
    MutableBlockState below = world.getBlockState(x, y - 1, z);
    // WIRE_BASE is allowed even though its top is not solid.
    return (below.isTopSolid()) || (below.getOwnerBlock() == Blocks.WIRE_BASE);
  }
  
  
  private int getMaxPower(World2 world, BlockPos2 pos, int strength) {
    // Returns the larger of strength and the stored POWER of the block at pos when that block is
    // this wire; for example, a stored 7 against strength 5 gives 7. Any other block returns
    // strength unchanged.
    if (world.getBlockStateAt(pos).getOwnerBlock() != this) {
      return strength;
    }
    int power = ((Integer)world.getBlockStateAt(pos).getPropertyValue(POWER)).intValue();
    return power > strength ? power : strength;
  }
  
  @Override
  public int getStrongPower(MutableBlockState state, WorldView blockAccess, int x, int y, int z, Direction side) {
    // Strong power always equals the weak power for the same side.
    return !enabled ? 0 : state.getWeakPower(blockAccess, x, y, z, side);
  }
  
  @Override
  public int getWeakPower(MutableBlockState state, WorldView blockAccess, int x, int y, int z, Direction side) {
    if (!enabled) {
      return 0;
    }
    int power = ((Integer)state.getPropertyValue(POWER)).intValue();
    if (power == 0) {
      return 0;
    }
    // The block above always receives the full power. Any other vertical side falls through to the
    // checks below and gets 0, because the connected set holds only horizontal directions.
    if (side == Direction.UP) {
      return power;
    }
    EnumSet<Direction> connected = EnumSet.noneOf(Direction.class);
    for (Direction facing : DirectionPlane.HORIZONTAL.facings()) {
      if (canConnectTo(blockAccess, x, y, z, facing)) {
        connected.add(facing);
      }
    }
    // An unconnected dot powers all four horizontal sides.
    if ((side.getAxis().isHorizontal()) && (connected.isEmpty())) {
      return power;
    }
    // A side gets power only if the wire connects to it and to neither direction turned 90 degrees
    // from it. A straight north–south line therefore powers north and south, while a corner of
    // north and east powers neither of them.
    if ((connected.contains(side)) && (!connected.contains(side.rotateY())) && (!connected.contains(side.rotateYCCW())))
    {
      return power;
    } 
    return 0;
  }
  

  private boolean canConnectTo(WorldView blockAccess, int x, int y, int z, Direction side)
  {
    int neighborX = x + side.getXOffset();
    int neighborY = y + side.getYOffset();
    int neighborZ = z + side.getZOffset();
    MutableBlockState neighbor = blockAccess.getBlockState(neighborX, neighborY, neighborZ);
    boolean neighborNormal = neighbor.isNormalCube();
    boolean covered = blockAccess.getBlockState(x, y + 1, z).isNormalCube();
    // The rules differ from getConnectionState. Climbing needs the neighbour to be a normal cube
    // with power above it, and this check does not consider WIRE_BASE or a solid top. An unpowered
    // repeater connects only when its FACING equals the queried side.
    if ((!covered) && (neighborNormal) && (isProvidingPowerAt(blockAccess, neighborX, neighborY + 1, neighborZ)))
      return true;
    if (canProvidePowerTo(neighbor, side))
      return true;
    if ((neighbor.getOwnerBlock() == Blocks.UNPOWERED_REPEATER) && 
      (neighbor.getPropertyValue(RedstoneDiodeBlock.FACING) == side))
      return true;
    return (!neighborNormal) && (isProvidingPowerAt(blockAccess, neighborX, neighborY - 1, neighborZ));
  }
  

  private boolean canConnectToAt(WorldView blockAccess, BlockPos2 pos, Direction side)
  {
    return canConnectTo(blockAccess, pos.x, pos.y, pos.z, side);
  }
  
  
  protected static boolean isProvidingPowerAt(WorldView blockAccess, int x, int y, int z) {
    MutableBlockState state = blockAccess.getBlockState(x, y, z);
    // isPowerProvider passes a null side, so this test matches only redstone wire.
    return isPowerProvider(state);
  }
  
  
  protected static boolean isProvidingPowerAtPos(WorldView blockAccess, BlockPos2 pos) {
    return isProvidingPowerAt(blockAccess, pos.x, pos.y, pos.z);
  }
  
  
  protected static boolean isPowerProvider(MutableBlockState state) {
    return canProvidePowerTo(state, null);
  }
  
  
  protected static boolean canProvidePowerTo(MutableBlockState state, Direction side) {
    // Any redstone wire connects from every side, including a null side.
    if (state.getOwnerBlock() == Blocks.REDSTONE_WIRE)
      return true;
    if (Blocks.POWERED_REPEATER.isSameDiode(state)) {
      Direction facing = state.getPropertyValue(RedstoneRepeater.FACING);
      // A powered repeater connects only along its own axis, at either its front or its back.
      return (facing == side) || (facing.getOpposite() == side);
    }
    if (Blocks.POWERED_DIRECTIONAL_BLOCK == state.getOwnerBlock()) {
      return side == state.getPropertyValue(PoweredDirectionalBlock.FACING);
    }
    // Any other block that can provide power needs a non-null side, so a null side returns false
    // here.
    return (state.canProvidePower()) && (side != null);
  }
  
  @Override
  public boolean canProvidePower(MutableBlockState state) {
    return enabled;
  }
  
  // opaque ARGB colour for a power level from 0 to 15
  public static int getColorForPower(int power) {
    // Power 15 gives red 255 and blue 0. Power 0 forces red to 0.3, which is 76 after scaling,
    // with green and blue 0. Each channel is clamped to 0–255 before it is packed below the 0xFF
    // alpha byte.
    float level = power / 15.0F;
    float red = level * 0.6F + 0.4F;
    if (power == 0) {
      red = 0.3F;
    }
    float green = level * level * 0.7F - 0.5F;
    float blue = level * level * 0.6F - 0.7F;
    if (green < 0.0F) {
      green = 0.0F;
    }
    if (blue < 0.0F) {
      blue = 0.0F;
    }
    int redComponent = MathHelper.clamp(
      (int)(red * 255.0F), 0, 255);
    
    return 
    
      0xFF000000 | redComponent << 16 | MathHelper.clamp((int)(green * 255.0F), 0, 255) << 8 | MathHelper.clamp((int)(blue * 255.0F), 0, 255);
  }
  
  @Override
  public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
    int power = ((Integer)state.getPropertyValue(POWER)).intValue();
    if (power != 0) {
      // An unpowered wire shows no particle. The red, green and blue values below use the colour
      // formula without the power-0 special case and go into the three velocity arguments.
      double particleX = x + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
      double particleY = y + 0.0625F;
      double particleZ = z + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
      float level = power / 15.0F;
      float red = level * 0.6F + 0.4F;
      float green = Math.max(0.0F, level * level * 0.7F - 0.5F);
      float blue = Math.max(0.0F, level * level * 0.6F - 0.7F);
      world.spawnParticle(EnumParticleTypes.REDSTONE, particleX, particleY, particleZ, red, green, blue, new int[0]);
    }
  }
  
  @Override
  public ItemStack2 getItemDropped(World2 world, int x, int y, int z, MutableBlockState state) {
    return new ItemStack2(Items.REDSTONE);
  }
  
  @Override
  public BlockRenderLayer getRenderLayer() {
    return BlockRenderLayer.CUTOUT;
  }
  
  @Override
  public MutableBlockState getStateFromMeta(int meta) {
    // Metadata is the power level alone; the connections are restored by getActualState.
    return getDefaultState().withPropertyValue(POWER, Fmt.boxInt(meta));
  }
  
  @Override
  public int getMetaFromState(MutableBlockState state) {
    return ((Integer)state.getPropertyValue(POWER)).intValue();
  }
  
  @Override
  public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
    // Each case moves the side values around the block. For example, CLOCKWISE_90 gives NORTH the
    // old WEST value. Rotations that match no case return the state unchanged.
    switch (rotation) {
    case CLOCKWISE_180: 
      return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH))
        .withPropertyValue(EAST, state.getPropertyValue(WEST))
        .withPropertyValue(SOUTH, state.getPropertyValue(NORTH))
        .withPropertyValue(WEST, state.getPropertyValue(EAST));
    case COUNTERCLOCKWISE_90: 
      return state.withPropertyValue(NORTH, state.getPropertyValue(EAST))
        .withPropertyValue(EAST, state.getPropertyValue(SOUTH))
        .withPropertyValue(SOUTH, state.getPropertyValue(WEST))
        .withPropertyValue(WEST, state.getPropertyValue(NORTH));
    case CLOCKWISE_90: 
      return state.withPropertyValue(NORTH, state.getPropertyValue(WEST))
        .withPropertyValue(EAST, state.getPropertyValue(NORTH))
        .withPropertyValue(SOUTH, state.getPropertyValue(EAST))
        .withPropertyValue(WEST, state.getPropertyValue(SOUTH));
    }
    return state;
  }
  

  @Override
  public MutableBlockState mirror(MutableBlockState state, Mirror mirror)
  {
    // LEFT_RIGHT swaps north and south, and FRONT_BACK swaps east and west. Any other mirror is
    // handled by the superclass.
    switch (mirror) {
    case LEFT_RIGHT: 
      return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH))
        .withPropertyValue(SOUTH, state.getPropertyValue(NORTH));
    case FRONT_BACK: 
      return state.withPropertyValue(EAST, state.getPropertyValue(WEST))
        .withPropertyValue(WEST, state.getPropertyValue(EAST));
    }
    return super.mirror(state, mirror);
  }
  

  @Override
  public StateContainer createBlockState()
  {
    return new StateContainer(this, new StateProperty[] { NORTH, EAST, SOUTH, WEST, POWER });
  }
  
  @Override
  public FaceShapeType getBlockFaceShape(WorldView blockAccess, MutableBlockState state, int x, int y, int z, Direction side) {
    // An UNDEFINED face shape is returned for every side.
    return FaceShapeType.UNDEFINED;
  }
}
