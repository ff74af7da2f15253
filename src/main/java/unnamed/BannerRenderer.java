/*
 * Draws a banner block entity. It picks standing or wall placement from the block, turns the model
 * by the block metadata, sways the cloth with a time-based angle, and draws the model with the
 * texture composed by BannerTextures. The TileEntity2 override casts and forwards to the typed
 * overload. The outer matrix push is always paired with a pop, and the inner scale stays within
 * its own push and pop.
 */
package unnamed;

/**
 * Рендеринг блочных сущностей
 */
public final class BannerRenderer extends BlockEntityRenderer2 {

   /**
    * One model is shared by every banner this renderer draws. Each call sets the stand's
    * visibility and the cloth angle again, so nothing carries over from the previous banner.
    */
   public BannerModel renderer;
   
   public BannerRenderer(GameClient client) {
      super(client);
      this.renderer = new BannerModel(client);
   }

   public void renderBlockEntity(
         BannerTileEntity tileEntity, double x, double y, double z,
         float partialTicks, int destroyStage, float alpha) {
      // Without a world, the banner counts as standing, with rotation 0 and time 0.
      boolean isBlockExists = tileEntity.getWorld() != null;
      boolean isStandBanner = !isBlockExists || tileEntity.getBlock() == Blocks.STANDING_BANNER;
      int blockRotation = isBlockExists ? tileEntity.getBlockMetadata() : 0;
      // Feeds the sway below. For example, a banner at (1, 2, 3) with time 100 and partialTicks
      // 0.5 gives anim 7 + 18 + 39 + 100.5 = 164.5.
      long worldTime = isBlockExists ? tileEntity.getWorld().getWorldTime() : 0L;
      GlStateManager.pushMatrix();
      
      if (isStandBanner) {
         // There are 16 rotation steps of 22.5 degrees each, so rotation 4 gives 90.
         float render = blockRotation * 360 / 16.0F;
         GlStateManager.translate((float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F);
         GlStateManager.rotate(-render, 0.0F, 1.0F, 0.0F);
         this.renderer.stand.showModel = true;
      } else {
         float wallRender = 0.0F;
         // Only rotations 2, 4 and 5 turn the wall banner; any other value keeps 0.
         if (blockRotation == 2) {
            wallRender = 180.0F;
         }
         if (blockRotation == 4) {
            wallRender = 90.0F;
         }
         if (blockRotation == 5) {
            wallRender = -90.0F;
         }
         // The translate after rotate works in the rotated frame, so its offset turns with the
         // banner. Swapping the two calls would shift every wall banner the same way.
         GlStateManager.translate((float) x + 0.5F, (float) y - 0.16666667F, (float) z + 0.5F);
         GlStateManager.rotate(-wallRender, 0.0F, 1.0F, 0.0F);
         GlStateManager.translate(0.0F, -0.3125F, -0.4375F);
         this.renderer.stand.showModel = false;
      }
      
      // The phase depends on position, so neighbouring banners do not sway in step.
      float anim = (float)(
            tileEntity.getX() * 7 +
            tileEntity.getY() * 9 +
            tileEntity.getZ() * 13) +
            (float) worldTime + partialTicks;
      // The cosine period is 100 units of anim, and the angle stays between -0.0225π and -0.0025π.
      this.renderer.slate.rotateAngleX = (-0.0125F + 0.01F * MathHelper.cos(anim * (float) Math.PI * 0.02F)) * (float)Math.PI;
      // Keeps normals at unit length under the two-thirds scale applied below.
      GlStateManager.enableRescaleNormal();
      NamespacedId bannerTexture = resolveTexture(tileEntity);
      
      // A null texture skips only the model draw; the colour reset and outer pop below still run.
      if (bannerTexture != null) {
         ClientUtil.setGlColorIfPresent(tileEntity.getOptionalColor());
         this.bindTexture(bannerTexture);
         GlStateManager.pushMatrix();
         // Negative Y and Z flip the model, and 0.6666667 scales it to two thirds.
         GlStateManager.scale(0.6666667F, -0.6666667F, -0.6666667F);
         this.renderer.renderBanner();
         GlStateManager.popMatrix();
      }
      
      // Leaves the GL colour white with the given alpha, undoing any tint set before the draw.
      GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
      GlStateManager.popMatrix();
   }

   private NamespacedId resolveTexture(BannerTileEntity tileEntity) {
      return BannerTextures.bannerDesigns.getTexture(client.getTextureManager(), tileEntity.getPatternKey(), tileEntity.getPatterns(), tileEntity.getPatternColors());
   }

   @Override
   public void renderBlockEntity(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
      // The cast throws ClassCastException for any tile entity that is not a BannerTileEntity.
      this.renderBlockEntity((BannerTileEntity) tileEntity, x, y, z, partialTicks, destroyStage, alpha);
   }
   
}
