/*
 * A redstone repeater diode with a horizontal FACING, a DELAY from 1 to 4 and a LOCKED flag.
 * Activating the block cycles DELAY, and the delay returned to the diode logic is twice that
 * value. LOCKED is never stored: getActualState sets it from isPowerSource, which is true when the
 * maximum input power is above zero. Switching between the powered and unpowered variants copies
 * FACING, DELAY and LOCKED onto the other block's default state. Metadata packs only FACING and
 * DELAY.
 */
package unnamed;

import java.util.Random;

public final class RedstoneRepeater
  extends RedstoneDiodeBlock 
{
  public static final BooleanStateProperty LOCKED = BooleanStateProperty.create("locked");
  public static final RangedIntProperty DELAY = RangedIntProperty.create("delay", 1, 4);
  
  public RedstoneRepeater(boolean powered) {
    super(powered);
    // The default state faces north with delay 1 and is unlocked.
    setDefaultState(
      stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(DELAY, Fmt.boxInt(1)).withPropertyValue(LOCKED, Boolean.FALSE));
  }
  
  @Override
  public String getLocalizedName() {
    return Translations.translate("item.diode.name");
  }
  
  
  @Override
  public MutableBlockState getActualState(MutableBlockState state, WorldView blockAccess, int x, int y, int z) {
    // LOCKED is recomputed here on every read from the current input power. The value set in the
    // default state or in metadata is therefore replaced whenever the actual state is requested.
    return state.withPropertyValue(LOCKED, 
      Boolean.valueOf(isPowerSource(blockAccess, x, y, z, state)));
  }
  
  @Override
  public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
    return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
  }
  
  @Override
  public MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
    return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
  }
  
  // cycles the delay
  @Override
  public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
    // Players without edit rights leave the delay unchanged, and the activation is reported as not
    // handled.
    if (!player.capabilities.allowEdit) {
      return false;
    }
    world.setBlockStateWithFlags(x, y, z, state.cycleValue(DELAY), 3);
    return true;
  }
  
  @Override
  protected int getDelay(MutableBlockState state) {
    // A DELAY of 3 returns 6.
    return ((Integer)state.getPropertyValue(DELAY)).intValue() * 2;
  }
  
  @Override
  protected MutableBlockState getUnpoweredState(MutableBlockState state) {
    Integer delay = state.getPropertyValue(DELAY);
    Boolean locked = state.getPropertyValue(LOCKED);
    Direction facing = state.getPropertyValue(FACING);
    // Only the three properties are copied onto the other variant, so any further state of the
    // source is dropped.
    return Blocks.UNPOWERED_REPEATER.getDefaultState()
      .withPropertyValue(FACING, facing).withPropertyValue(DELAY, delay).withPropertyValue(LOCKED, locked);
  }
  
  @Override
  protected MutableBlockState getPoweredState(MutableBlockState state) {
    Integer delay = state.getPropertyValue(DELAY);
    Boolean locked = state.getPropertyValue(LOCKED);
    Direction facing = state.getPropertyValue(FACING);
    return Blocks.POWERED_REPEATER.getDefaultState()
      .withPropertyValue(FACING, facing).withPropertyValue(DELAY, delay).withPropertyValue(LOCKED, locked);
  }
  
  @Override
  public ItemStack2 getItemDropped(World2 world, int x, int y, int z, MutableBlockState state) {
    return new ItemStack2(Items.REPEATER);
  }
  
  @Override
  public boolean isPowerSource(WorldView blockAccess, int x, int y, int z, MutableBlockState state) {
    // Any input power above zero counts, so a level-1 input is enough to set LOCKED.
    return getMaxInputPower(blockAccess, x, y, z, state) > 0;
  }
  
  @Override
  public boolean isAlternateInput(MutableBlockState state) {
    return isDiodeBlock(state);
  }
  
  @Override
  public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
    if (active) {
      Direction facing = state.getPropertyValue(FACING);
      double particleX = x + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
      double particleY = y + 0.4F + (random.nextFloat() - 0.5F) * 0.2D;
      double particleZ = z + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
      // The particle sits either -5/16 along the facing, or (2 * delay - 1)/16 along it, with
      // equal chance. Delay 4 gives 7/16 = 0.4375.
      float offset = -5.0F;
      if (random.nextBoolean()) {
        offset = ((Integer)state.getPropertyValue(DELAY)).intValue() * 2 - 1;
      }
      float offsetScale = offset / 16.0F;
      double offsetX = offsetScale * facing.getXOffset();
      double offsetZ = offsetScale * facing.getZOffset();
      world.spawnParticle(EnumParticleTypes.REDSTONE, particleX + offsetX, particleY, particleZ + offsetZ, 0.0D, 0.0D, 0.0D, new int[0]);
    }
  }
  
  @Override
  public MutableBlockState getStateFromMeta(int meta) {
    // Delay is 1 plus the bits above the lowest two; meta 13 gives 1 + 3 = 4. LOCKED always comes
    // back false.
    return getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta))
      .withPropertyValue(LOCKED, Boolean.FALSE).withPropertyValue(DELAY, Fmt.boxInt(1 + (meta >> 2)));
  }
  
  // facing in the low bits, delay - 1 above them
  @Override
  public int getMetaFromState(MutableBlockState state) {
    int meta = 0;
    meta |= ((Direction)state.getPropertyValue(FACING)).getHorizontalIndex();
    
    // For example, delay 4 with horizontal index 1 gives 1 | (3 << 2) = 13, which getStateFromMeta
    // reads back as delay 4.
    meta |= (((Integer)state.getPropertyValue(DELAY)).intValue() - 1) << 2;
    return meta;
  }
  
  @Override
  public StateContainer createBlockState() {
    return new StateContainer(this, new StateProperty[] {FACING, DELAY, LOCKED });
  }
}
