/*
 * Provides barrier particles: each request yields a SpriteParticle at the given position that
 * shows the barrier block's item, in whichever world is passed.
 */
package unnamed;

/**
 * Ignores the type id, velocity and args, and always spawns the barrier icon.
 */
public final class BarrierFactory implements ParticleProvider {
   private final GameClient client;

   public BarrierFactory(GameClient client) {
      this.client = client;
   }

   @Override
   public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
      return new SpriteParticle(this.client, world, x, y, z, BaseItem.fromBlock(Blocks.BARRIER));
   }
}
