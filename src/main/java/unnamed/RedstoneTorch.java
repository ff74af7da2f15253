/*
 * A redstone torch that, when lit, gives weak power 15 on every side except the one equal to its
 * FACING, and gives 0 when unlit. Strong power is passed on only on the DOWN side, where it
 * matches the weak power. It ticks randomly with a tick rate of 2 and has no creative tab. Lit
 * torches show a particle, which is moved toward the wall for horizontal facings. It always drops
 * Blocks.REDSTONE_TORCH.
 */
package unnamed;

import java.util.Random;

public final class RedstoneTorch
  extends TorchBlock2 {
  private final boolean lit;
  
  public RedstoneTorch(boolean lit) {
    this.lit = lit;
    setTickRandomly(true);
    setCreativeTab((CreativeTabs)null);
  }
  
  @Override
  public int getTickRate(World2 world) {
    return 2;
  }
  
  @Override
  public int getWeakPower(MutableBlockState state, WorldView blockAccess, int x, int y, int z, Direction side) {
    // A lit torch with FACING UP returns 15 for every side except UP.
    return (lit) && (state.getPropertyValue(FACING) != side) ? 15 : 0;
  }
  
  @Override
  public int getStrongPower(MutableBlockState state, WorldView blockAccess, int x, int y, int z, Direction side) {
    // Takes the block's weak power on DOWN, so a lit torch gives strong power 15 downward unless
    // it faces DOWN.
    return side == Direction.DOWN ? state.getWeakPower(blockAccess, x, y, z, side) : 0;
  }
  
  @Override
  public boolean canProvidePower(MutableBlockState state) {
    return true;
  }
  
  @Override
  public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
    if (lit) {
      double particleX = x + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
      double particleY = y + 0.7D + (random.nextDouble() - 0.5D) * 0.2D;
      double particleZ = z + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
      Direction facing = state.getPropertyValue(FACING);
      if (facing.getAxis().isHorizontal()) {
        Direction opposite = facing.getOpposite();
        double offset = 0.27D;
        // For a wall torch, the particle moves 0.27 toward the side opposite its FACING and is
        // raised by 0.22.
        particleX += 0.27D * opposite.getXOffset();
        particleY += 0.22D;
        particleZ += 0.27D * opposite.getZOffset();
      }
      world.spawnParticle(EnumParticleTypes.REDSTONE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
    }
  }
  
  @Override
  public ItemStack2 getItemDropped(World2 world, int x, int y, int z, MutableBlockState state) {
    return new ItemStack2(Blocks.REDSTONE_TORCH);
  }
}
