/*
 * Creates terrain particles from a block state id passed in args.
 */
package unnamed;

public final class TerrainParticleFactory implements ParticleProvider {
   private final BlockRenderDispatcher world;
   private final BlockTintRegistry textureSet;

   public TerrainParticleFactory(BlockRenderDispatcher world, BlockTintRegistry textureSet) {
      this.world = world;
      this.textureSet = textureSet;
   }

   @Override
   public Particle createParticle(int typeId, World2 worldIn, double x, double y, double z, double velX, double velY, double velZ, int... args) {
      // args[0] is required; empty args throws ArrayIndexOutOfBoundsException.
      MutableBlockState state = BaseBlock.getStateById(args[0]);
      // Returns null for states with an invisible render type, so callers must handle null.
      // Otherwise it returns the result of init() on the new particle.
      return state.getRenderTypeState() == BlockRenderType2.INVISIBLE ? null : (new TerrainParticle(this.world, this.textureSet, worldIn, x, y, z, velX, velY, velZ, state)).init();
   }
}
