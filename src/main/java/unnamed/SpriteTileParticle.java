/*
 * Small item-sprite fragment: each particle shows a random quarter-sized square cut from the
 * item's particle icon. Its constructors chain down to the one taking meta, which sets the sprite,
 * gravity and halved scale. The velocity overload then damps the random base motion and adds the
 * caller's velocity.
 */
package unnamed;

public final class SpriteTileParticle extends Particle {
   protected SpriteTileParticle(ItemRenderer textures, World2 world, double x, double y, double z, BaseItem item) {
      // Item with meta 0 and the base class's random motion.
      this(textures, world, x, y, z, item, 0);
   }

   protected SpriteTileParticle(ItemRenderer textures, World2 world, double x, double y, double z, double velX, double velY, double velZ, BaseItem item, int meta) {
      // Random base motion is cut to a tenth before the given velocity is added. Example: base
      // (0.1, 0.15, 0) with velocity (0, 0.2, 0) gives (0.01, 0.215, 0).
      this(textures, world, x, y, z, item, meta);
      this.motionX *= 0.10000000149011612;
      this.motionY *= 0.10000000149011612;
      this.motionZ *= 0.10000000149011612;
      this.motionX += velX;
      this.motionY += velY;
      this.motionZ += velZ;
   }

   protected SpriteTileParticle(ItemRenderer textures, World2 world, double x, double y, double z, BaseItem item, int meta) {
      // Zero velocity still gets the base jitter and the 0.1 upward lift.
      super(world, x, y, z, 0.0, 0.0, 0.0);
      this.setSprite(textures.getItemModelMesher().getParticleIcon(item, meta));
      this.red = 1.0F;
      this.green = 1.0F;
      this.blue = 1.0F;
      // Gravity comes from the snow block's particle gravity value.
      this.gravity = Blocks.SNOW.particleGravity;
      // Base scale in [1.0, 2.0) becomes [0.5, 1.0).
      this.scale /= 2.0F;
   }

   @Override
   public int getFxLayer() {
      return 1;
   }

   @Override
   public void renderParticle(BufferBuilder bbf, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
      // Grid fallback, used only when no sprite is set: a cell a quarter of a grid tile wide.
      // 0.015609375 is just under 1/64 (0.015625).
      float minU = ((float)this.spriteColumn + this.uOffset / 4.0F) / 16.0F;
      float maxU = minU + 0.015609375F;
      float minV = ((float)this.spriteRow + this.vOffset / 4.0F) / 16.0F;
      float maxV = minV + 0.015609375F;
      float size = 0.1F * this.scale;
      if (this.sprite != null) {
         // The sprite's 0..16 range is split into quarters. uOffset in [0, 3) keeps the square
         // inside the sprite: uOffset 2.0 spans 8 to 12.
         minU = this.sprite.getInterpolatedU(this.uOffset / 4.0F * 16.0F);
         maxU = this.sprite.getInterpolatedU((this.uOffset + 1.0F) / 4.0F * 16.0F);
         minV = this.sprite.getInterpolatedV(this.vOffset / 4.0F * 16.0F);
         maxV = this.sprite.getInterpolatedV((this.vOffset + 1.0F) / 4.0F * 16.0F);
      }

      float x = (float)(this.prevX + (this.posX - this.prevX) * (double)partialTicks - cameraX);
      float y = (float)(this.prevY + (this.posY - this.prevY) * (double)partialTicks - cameraY);
      float z = (float)(this.prevZ + (this.posZ - this.prevZ) * (double)partialTicks - cameraZ);
      int light = this.getLightColor(partialTicks);
      int skyLight = light >> 16 & '\uffff';
      int blockLight = light & '\uffff';
      // U runs minU to maxU here, the reverse of the base class's corner order, and alpha is fixed
      // at 1.0.
      bbf.pos((double)(x - rotateX * size - rotateZ * size), (double)(y - rotateY * size), (double)(z - rotateXZ * size - rotateYZ * size)).tex(minU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
      bbf.pos((double)(x - rotateX * size + rotateZ * size), (double)(y + rotateY * size), (double)(z - rotateXZ * size + rotateYZ * size)).tex(minU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
      bbf.pos((double)(x + rotateX * size + rotateZ * size), (double)(y + rotateY * size), (double)(z + rotateXZ * size + rotateYZ * size)).tex(maxU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
      bbf.pos((double)(x + rotateX * size - rotateZ * size), (double)(y - rotateY * size), (double)(z + rotateXZ * size - rotateYZ * size)).tex(maxU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
   }
}
