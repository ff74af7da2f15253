/*
 * Builds the same particle for every request: a SpriteTileParticle showing the slime ball item at
 * the given position, ignoring type id, velocity and args.
 */
package unnamed;

public final class FixedSpriteParticleFactory implements ParticleProvider {
   private final ItemRenderer textures;

   public FixedSpriteParticleFactory(ItemRenderer textures) {
      this.textures = textures;
   }

   @Override
   public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
      return new SpriteTileParticle(this.textures, world, x, y, z, Items.SLIME_BALL);
   }
}
