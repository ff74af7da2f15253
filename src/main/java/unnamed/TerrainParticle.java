/*
 * Block particle whose motion is exactly the velocity given.
 */
package unnamed;

public final class TerrainParticle extends BlockParticle {
   protected TerrainParticle(BlockRenderDispatcher dispatcher, BlockTintRegistry registry, World2 world, double x, double y, double z, double velX, double velY, double velZ, MutableBlockState state) {
      super(dispatcher, registry, world, x, y, z, velX, velY, velZ, state);
      // Replaces whatever motion the superclass constructors set with the given velocity.
      this.motionX = velX;
      this.motionY = velY;
      this.motionZ = velZ;
   }
}
