/*
 * Draws a bed block entity, choosing a per-colour texture or a destroy-stage overlay and rendering
 * the head or foot half with BedModel. renderBlockEntity rebuilds the model when its texture size
 * changes and takes rotation and colour from the entity. It calls renderBedHalf once when the
 * entity is in a world, or twice, head then foot, when it is not. The destroy-stage path pushes a
 * scaled matrix that is popped at the end of the same call.
 */
package unnamed;

import java.util.OptionalInt;

/**
 * Специальный рендер кровати
 */
public final class BedRenderer extends BlockEntityRenderer2 {

   public BedModel bedModel;
   /**
    * Texture size seen when bedModel was built; a mismatch at render time triggers a rebuild.
    */
   private int modelVersion;
   /**
    * One texture per dye colour, indexed by EnumDyeColor.getMetadata() and filled in the static
    * block.
    */
   private static final NamespacedId[] bedTextures;
   
   public BedRenderer(GameClient client) {
      super(client);
      this.bedModel = new BedModel(client);
      this.modelVersion = this.bedModel.getTextureSize();
   }

   public void renderBlockEntity(BedTileEntity tileEntity,
         double x, double y, double z,
         float partialTicks, int destroyStage, float alpha) {
      if (this.modelVersion != this.bedModel.getTextureSize()) {
         this.bedModel = new BedModel(client);
         this.modelVersion = this.bedModel.getTextureSize();
      }
      
      // A null world means there is no placed block: both halves are then drawn with rotation 0,
      // and isHeadPart is forced true.
      boolean existsBlock = tileEntity.getWorld() != null;
      boolean isHeadPart = !existsBlock || tileEntity.isBed();
      EnumDyeColor bedColor = tileEntity.getColor();
      // The low two bits of the block metadata give the facing index, 0 to 3, that renderBedHalf
      // matches.
      int rotation = existsBlock ? (tileEntity.getBlockMetadata() & 3) : 0;
      OptionalInt bedCustomColor = tileEntity.getOptionalColor();
      boolean invalidColor = bedCustomColor.isPresent();
      
      // When a custom colour is present, the white texture is used so that the GL tint alone
      // decides the colour.
      if (invalidColor) bedColor = EnumDyeColor.WHITE;
      ClientUtil.setGlColorIfPresent(bedCustomColor);
      NamespacedId bedTexture;
      
      // Destroy-stage rendering scales the matrix selected by mode 5890 by 4 on X and Y before
      // returning to mode 5888. The matching pop at the end of this method must run, or that stack
      // stays unbalanced.
      if (destroyStage >= 0) {
         bedTexture = destroyStages[destroyStage];
         this.bindTexture(bedTexture);
         GlStateManager.matrixMode(5890);
         GlStateManager.pushMatrix();
         GlStateManager.scale(4.0F, 4.0F, 1.0F);
         GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
         GlStateManager.matrixMode(5888);
         
      } else {
         bedTexture = bedTextures[bedColor.getMetadata()];
         
         if (bedTexture != null) {
            this.bindTexture(bedTexture);
         }
      }
      
      if (existsBlock) {
         this.renderBedHalf(isHeadPart, x, y, z, rotation, alpha);
      } else {
         GlStateManager.pushMatrix();
         this.renderBedHalf(true, x, y, z, rotation, alpha);
         // The foot half sits one block towards negative Z from the head.
         this.renderBedHalf(false, x, y, z - 1.0D, rotation, alpha);
         GlStateManager.popMatrix();
      }
      
      if (destroyStage >= 0) {
         GlStateManager.matrixMode(5890);
         GlStateManager.popMatrix();
         GlStateManager.matrixMode(5888);
      }
   }
   
   private void renderBedHalf(
         boolean isHeadPart,
         double x, double y, double z,
         int rotation, float alpha) {
      this.bedModel.setVisibility(isHeadPart);
      GlStateManager.pushMatrix();
      float rotateY = 0.0F;
      float translateX = 0.0F;
      float translateZ = 0.0F;
      
      // Each facing gets a turn plus a shift so the rotated model stays inside its block cell; for
      // example, SOUTH turns 180 degrees and moves by (1, 1). An index that matches no facing
      // keeps the north values.
      if (rotation == Direction.NORTH.getHorizontalIndex()) {
         rotateY = 0.0F;
      } else if (rotation == Direction.SOUTH.getHorizontalIndex()) {
         rotateY = 180.0F;
         translateX = 1.0F;
         translateZ = 1.0F;
      } else if (rotation == Direction.WEST.getHorizontalIndex()) {
         rotateY = -90.0F;
         translateZ = 1.0F;
      } else if (rotation == Direction.EAST.getHorizontalIndex()) {
         rotateY = 90.0F;
         translateX = 1.0F;
      }
      
      // Lifts the model 0.5625 blocks. The facing turn is applied after the 90-degree X rotation,
      // so it turns about the model's Z axis.
      GlStateManager.translate((float) x + translateX, (float) y + 0.5625F, (float) z + translateZ);
      GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate(rotateY, 0.0F, 0.0F, 1.0F);
      GlStateManager.enableRescaleNormal();
      GlStateManager.pushMatrix();
      this.bedModel.renderShield();
      GlStateManager.popMatrix();
      // Resets the colour to white with the given alpha after drawing, replacing the tint set in
      // renderBlockEntity.
      GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
      GlStateManager.popMatrix();
   }

   @Override
   public void renderBlockEntity(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
      this.renderBlockEntity((BedTileEntity) tileEntity, x, y, z, partialTicks, destroyStage, alpha);
   }

   static {
      EnumDyeColor[] colors = EnumDyeColor.VALUES;
      bedTextures = new NamespacedId[colors.length];

      for (EnumDyeColor color : colors) {
         bedTextures[color.getMetadata()] = new NamespacedId("textures/entity/bed/" + color.getName() + ".png");
      }
   }
   
}
