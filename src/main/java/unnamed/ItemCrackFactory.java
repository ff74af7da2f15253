/*
 * Creates item-crack particles textured from an item looked up by id in the particle arguments.
 */
package unnamed;

public final class ItemCrackFactory implements ParticleProvider {
   private final ItemRenderer textures;

   public ItemCrackFactory(ItemRenderer textures) {
      this.textures = textures;
   }

   /**
    * args[0] (the item id) is required; args[1] is optional and defaults to meta 0.
    */
   @Override
   public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
      // A one-element args array gives meta 0; an empty one makes args[0] throw.
      int meta = args.length > 1 ? args[1] : 0;
      return new SpriteTileParticle(this.textures, world, x, y, z, velX, velY, velZ, BaseItem.getById(args[0]), meta);
   }
}
