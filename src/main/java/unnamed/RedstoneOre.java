/*
 * A redstone ore block with an unlit and a lit variant. Clicking it, activating it or having an
 * entity collide with it emits particles. When this instance is the unlit Blocks.REDSTONE_ORE,
 * those actions also replace it in the world with the default state of Blocks.LIT_REDSTONE_ORE.
 * Only the lit variant ticks randomly and emits particles on random display ticks. Both variants
 * pick and drop the unlit ore.
 */
package unnamed;

import java.util.Random;

public final class RedstoneOre
  extends BaseBlock 
{
  /**
   * Fixed at construction; it decides whether random display ticks show particles.
   */
  private final boolean lit;
  
  public RedstoneOre(boolean lit) {
    super(BlockMaterial.REDSTONE_ORE);
    
    if (lit) {
      // Random ticks are turned on only for the lit variant; the unlit one keeps the default from
      // BaseBlock.
      setTickRandomly(true);
    }
    this.lit = lit;
  }
  
  @Override
  public int getTickRate(World2 world) {
    return 30;
  }
  
  @Override
  public void onBlockClicked(World2 world, int x, int y, int z, EntityPlayer2 player) {
    spawnParticles(world, x, y, z);
    super.onBlockClicked(world, x, y, z, player);
  }
  
  @Override
  public void onEntityCollided(World2 world, int x, int y, int z, Entity2 entity) {
    spawnParticles(world, x, y, z);
    super.onEntityCollided(world, x, y, z, entity);
  }
  
  @Override
  public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
    spawnParticles(world, x, y, z);
    return super.onBlockActivated(world, x, y, z, state, player, hand, facing, hitX, hitY, hitZ);
  }
  
  // also switches the unlit ore to its lit variant
  private void spawnParticles(World2 world, int x, int y, int z) {
    emitParticles(world, x, y, z);
    // This is an identity check against the unlit singleton, so the lit block emits particles here
    // without setting its own state again.
    if (this == Blocks.REDSTONE_ORE) {
      world.setBlockState(x, y, z, Blocks.LIT_REDSTONE_ORE.getDefaultState());
    }
  }
  
  
  private void spawnParticlesAt(World2 world, BlockPos2 pos) {
    emitParticlesAt(world, pos);
    if (this == Blocks.REDSTONE_ORE) {
      world.setBlockStateAt(pos, Blocks.LIT_REDSTONE_ORE.getDefaultState());
    }
  }
  
  @Override
  public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
    if (lit) {
      emitParticles(world, x, y, z);
    }
  }
  
  // one particle per exposed face, pushed just outside the block
  private void emitParticles(World2 world, int x, int y, int z) {
    // Uses the world's random generator, not the Random passed into randomDisplayTick.
    Random random = world.rand;
    for (int face = 0; face < 6; face++) {
      double particleX = x + random.nextFloat();
      double particleY = y + random.nextFloat();
      double particleZ = z + random.nextFloat();
      // Each pass handles one face; the coordinate is moved 1/16 past that face only when the
      // neighbour on that side is not an opaque cube.
      if ((face == 0) && (!world.getBlockState(x, y + 1, z).isOpaqueCube())) {
        particleY = y + 0.0625D + 1.0D;
      }
      if ((face == 1) && (!world.getBlockState(x, y - 1, z).isOpaqueCube())) {
        particleY = y - 0.0625D;
      }
      if ((face == 2) && (!world.getBlockState(x, y, z + 1).isOpaqueCube())) {
        particleZ = z + 0.0625D + 1.0D;
      }
      if ((face == 3) && (!world.getBlockState(x, y, z - 1).isOpaqueCube())) {
        particleZ = z - 0.0625D;
      }
      if ((face == 4) && (!world.getBlockState(x + 1, y, z).isOpaqueCube())) {
        particleX = x + 0.0625D + 1.0D;
      }
      if ((face == 5) && (!world.getBlockState(x - 1, y, z).isOpaqueCube())) {
        particleX = x - 0.0625D;
      }
      // nextFloat stays in [0, 1), so an unmoved particle lies inside the block and is skipped.
      // For example, face 0 with air above sets particleY to y + 1.0625, which is above y + 1, so
      // that particle spawns. Faces against opaque neighbours emit nothing.
      if ((particleX < x) || (particleX > x + 1) || (particleY < y) || (particleY > y + 1) || (particleZ < z) || (particleZ > z + 1)) {
        world.spawnParticle(EnumParticleTypes.REDSTONE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
      }
    }
  }
  
  
  private void emitParticlesAt(World2 world, BlockPos2 pos) {
    emitParticles(world, pos.x, pos.y, pos.z);
  }
  
  
  protected ItemStack2 getPickBlock(MutableBlockState state) {
    return new ItemStack2(Blocks.REDSTONE_ORE);
  }
  
  @Override
  public ItemStack2 getItemDropped(World2 world, int x, int y, int z, MutableBlockState state) {
    // Always drops the unlit ore item, with damageDropped(state) as its damage value, so mining
    // the lit variant yields the same item.
    return new ItemStack2(BaseItem.getItemFromBlock(Blocks.REDSTONE_ORE), 1, damageDropped(state));
  }
}
