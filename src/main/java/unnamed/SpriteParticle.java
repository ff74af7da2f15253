/*
 * Sprite particle with item icon, no motion and no gravity, living 80 ticks. It is drawn as a
 * fixed-size quad at full alpha.
 */
package unnamed;

public final class SpriteParticle extends Particle {
   /**
    * Base velocity constructor randomizes the motion, which is reset to zero below. setSprite
    * works here because getFxLayer already returns 1.
    */
   protected SpriteParticle(GameClient client, World2 world, double x, double y, double z, BaseItem icon) {
      super(world, x, y, z, 0.0, 0.0, 0.0);
      this.setSprite(client.getItemRenderer().getItemModelMesher().getParticleIcon(icon));
      this.red = 1.0F;
      this.green = 1.0F;
      this.blue = 1.0F;
      this.motionX = 0.0;
      this.motionY = 0.0;
      this.motionZ = 0.0;
      this.gravity = 0.0F;
      this.maxAge = 80;
   }

   @Override
   public int getFxLayer() {
      return 1;
   }

   @Override
   public void renderParticle(BufferBuilder bbf, Entity2 entity, float partialTicks, float rotateX, float rotateZ, float rotateYZ, float rotateXY, float rotateXZ) {
      float minU = this.sprite.getMinU();
      float maxU = this.sprite.getMaxU();
      float minV = this.sprite.getMinV();
      float maxV = this.sprite.getMaxV();
      float x = (float)(this.prevX + (this.posX - this.prevX) * (double)partialTicks - cameraX);
      float y = (float)(this.prevY + (this.posY - this.prevY) * (double)partialTicks - cameraY);
      float z = (float)(this.prevZ + (this.posZ - this.prevZ) * (double)partialTicks - cameraZ);
      // High 16 bits are sky light, low 16 are block light, as in the base class.
      int light = this.getLightColor(partialTicks);
      int skyLight = light >> 16 & '\uffff';
      int blockLight = light & '\uffff';
      bbf.pos((double)(x - rotateX * 0.5F - rotateXY * 0.5F), (double)(y - rotateZ * 0.5F), (double)(z - rotateYZ * 0.5F - rotateXZ * 0.5F)).tex(maxU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
      bbf.pos((double)(x - rotateX * 0.5F + rotateXY * 0.5F), (double)(y + rotateZ * 0.5F), (double)(z - rotateYZ * 0.5F + rotateXZ * 0.5F)).tex(maxU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
      bbf.pos((double)(x + rotateX * 0.5F + rotateXY * 0.5F), (double)(y + rotateZ * 0.5F), (double)(z + rotateYZ * 0.5F + rotateXZ * 0.5F)).tex(minU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
      bbf.pos((double)(x + rotateX * 0.5F - rotateXY * 0.5F), (double)(y - rotateZ * 0.5F), (double)(z + rotateYZ * 0.5F - rotateXZ * 0.5F)).tex(minU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
   }
}
