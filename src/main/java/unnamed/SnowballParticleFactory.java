/*
 * Makes a particle textured as the snowball item at the given point for every request, ignoring
 * the type id, velocity and extra arguments.
 */
package unnamed;

public final class SnowballParticleFactory implements ParticleProvider {
   private final ItemRenderer textures;

   public SnowballParticleFactory(ItemRenderer textures) {
      this.textures = textures;
   }

   @Override
   public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
      return new SpriteTileParticle(this.textures, world, x, y, z, Items.SNOWBALL);
   }
}
