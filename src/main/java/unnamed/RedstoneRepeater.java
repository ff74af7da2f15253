package unnamed;

import java.util.Random;

public final class RedstoneRepeater
  extends RedstoneDiodeBlock 
{
  public static final BooleanProperty2 LOCKED = BooleanProperty2.create("locked");
  /**
   * getDelay returns twice this value: 2, 4, 6 or 8 for DELAY 1 to 4.
   */
  public static final RangedIntProperty DELAY = RangedIntProperty.create("delay", 1, 4);
  
  public RedstoneRepeater(boolean powered) {
    super(powered);
    setDefaultState(
      stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(DELAY, Fmt.boxInt(1)).withPropertyValue(LOCKED, Boolean.FALSE));
  }
  
  @Override
  public String getLocalizedName() {
    return Translations.translate("item.diode.name");
  }
  
  
  @Override
  public BlockState2 getActualState(BlockState2 state, BlockAccess2 blockAccess, int x, int y, int z) {
    // LOCKED is not kept in metadata. It is recomputed here from isPowerSource each time, and
    // getStateFromMeta always resets it to false.
    return state.withPropertyValue(LOCKED, 
      Boolean.valueOf(isPowerSource(blockAccess, x, y, z, state)));
  }
  
  @Override
  public BlockState2 rotate(BlockState2 state, Rotation2 rotation) {
    return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
  }
  
  @Override
  public BlockState2 mirror(BlockState2 state, Mirror mirror) {
    return state.withRotation(mirror.toRotation(state.getPropertyValue(FACING)));
  }
  
  // cycles the delay
  @Override
  public boolean onBlockActivated(World3 world, int x, int y, int z, BlockState2 state, Player player, EnumHand2 hand, Direction facing, float hitX, float hitY, float hitZ) {
    // Without edit permission the delay stays unchanged and false is returned.
    if (!player.capabilities.allowEdit.get()) {
      return false;
    }
    world.setBlockStateWithFlags(x, y, z, state.cycleValue(DELAY), 3);
    return true;
  }
  
  @Override
  protected int getDelay(BlockState2 state) {
    return ((Integer)state.getPropertyValue(DELAY)).intValue() * 2;
  }
  
  @Override
  protected BlockState2 getUnpoweredState(BlockState2 state) {
    // Delay, lock and facing are carried over, so swapping between the powered and unpowered
    // instances keeps the player's settings.
    Integer delay = state.getPropertyValue(DELAY);
    Boolean locked = state.getPropertyValue(LOCKED);
    Direction facing = state.getPropertyValue(FACING);
    return Blocks.UNPOWERED_REPEATER.getDefaultState()
      .withPropertyValue(FACING, facing).withPropertyValue(DELAY, delay).withPropertyValue(LOCKED, locked);
  }
  
  @Override
  protected BlockState2 getPoweredState(BlockState2 state) {
    Integer delay = state.getPropertyValue(DELAY);
    Boolean locked = state.getPropertyValue(LOCKED);
    Direction facing = state.getPropertyValue(FACING);
    return Blocks.POWERED_REPEATER.getDefaultState()
      .withPropertyValue(FACING, facing).withPropertyValue(DELAY, delay).withPropertyValue(LOCKED, locked);
  }
  
  @Override
  public ItemStack2 getItemDropped(World3 world, int x, int y, int z, BlockState2 state) {
    return new ItemStack2(Items.REPEATER);
  }
  
  @Override
  public boolean isPowerSource(BlockAccess2 blockAccess, int x, int y, int z, BlockState2 state) {
    // This is true when getMaxInputPower is above 0. getActualState turns the result into LOCKED.
    return getMaxInputPower(blockAccess, x, y, z, state) > 0;
  }
  
  @Override
  protected boolean isAlternateInput(BlockState2 state) {
    return isDiodeBlock(state);
  }
  
  @Override
  public void randomDisplayTick(BlockState2 state, World3 world, int x, int y, int z, Random random) {
    if (active) {
      Direction facing = state.getPropertyValue(FACING);
      double particleX = x + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
      double particleY = y + 0.4F + (random.nextFloat() - 0.5F) * 0.2D;
      double particleZ = z + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
      // The particle appears either 5/16 behind the centre along FACING, or at (2 * DELAY - 1) /
      // 16 ahead of it. For DELAY 4 that is 7/16 = 0.4375.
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
  public BlockState2 getStateFromMeta(int meta) {
    // Delay comes from the bits above the low two: meta 13 (0b1101) gives delay 1 + 3 = 4.
    return getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta))
      .withPropertyValue(LOCKED, Boolean.FALSE).withPropertyValue(DELAY, Fmt.boxInt(1 + (meta >> 2)));
  }
  
  // facing in the low bits, delay - 1 above them
  @Override
  public int getMetaFromState(BlockState2 state) {
    int meta = 0;
    meta |= ((Direction)state.getPropertyValue(FACING)).getHorizontalIndex();
    
    // Example: DELAY 4 with horizontal index 2 packs to (3 << 2) | 2 = 14. LOCKED is not stored.
    meta |= (((Integer)state.getPropertyValue(DELAY)).intValue() - 1) << 2;
    return meta;
  }
  
  @Override
  public BlockStateContainer2 createBlockState() {
    return new BlockStateContainer2(this, new PropertyBase[] {FACING, DELAY, LOCKED });
  }
}
