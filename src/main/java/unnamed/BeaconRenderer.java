/*
 * Draws the beam above a beacon block entity as a stack of coloured segments, each one a rotating
 * inner column plus a fixed, fainter outer glow. renderBlockEntity casts to BeaconTileEntity and
 * calls renderBeam, which reads the animation progress, segment list and world time and passes
 * them to renderBeamSegments. That method sets shared GL state and binds the beam texture once. It
 * then walks the segments from bottom to top, passing each one's base height to renderBeamLayer,
 * which fixes the two widths before renderBeamLayerScaled emits the geometry. Shader hooks wrap
 * the whole pass when shaders are enabled.
 */
package unnamed;

import java.util.List;

/**
 * Рендеринг луча на маяке
 */
public final class BeaconRenderer extends BlockEntityRenderer2 {

   private static final TypedResourceLocation beamTexture = new TypedResourceLocation("textures/entity/beacon_beam.png");
   /**
    * Public alias of beamTexture; it refers to the same object, exposed as a NamespacedId.
    */
   public static final NamespacedId beamTextureLocation = BeaconRenderer.beamTexture;
   
   public BeaconRenderer(GameClient client) {
      super(client);
   }

   /**
    * destroyStage and alpha are not used here; the world time is read once, so every segment drawn
    * in this call shares the same time value.
    */
   public void renderBeam(BeaconTileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
      this.renderBeamSegments(tileEntity, x, y, z, partialTicks,
            tileEntity.getAnimationProgress(), tileEntity.getBeamSegments(), tileEntity.getWorld().getWorldTime());
   }
   
   public void renderBeamSegments(
         BeaconTileEntity tileEntity,
         double x, double y, double z,
         double partialTicks, double timeAnimateProgress,
         List<BeamSegment> beamSegments,
         double worldTime) {
      // Nothing is drawn, not even the shader hooks, when the animation progress is zero or
      // negative or the beacon has no segments.
      if (timeAnimateProgress > 0.0D && beamSegments.size() > 0) {
         if (CollectionUtil.isShadersEnabled()) I18n.preRenderBeam(client);
         GlStateManager.alphaFunc(516, 0.1F);
         // Tints with the beacon's optional colour before any geometry is emitted, so every layer
         // below shares that tint.
         ClientUtil.setGlColorIfPresent(tileEntity.getOptionalColor());
         this.bindTexture(beamTexture);
         
         if (timeAnimateProgress > 0.0D) {
            Tessellator tes = client.tessellator;
            // pushAttrib and popAttrib bracket the loop so that attribute state changed inside
            // each layer call is restored afterwards.
            GlStateManager.pushAttrib();
            // Running base height of the next segment: each layer starts where the previous one
            // ended, so heights 3 and 5 give layers from 0 to 3 and from 3 to 8 above y.
            int upperHeight = 0;
            
            for (int i = 0; i < beamSegments.size(); ++i) {
               BeamSegment segment = beamSegments.get(i);
               // Argument order matters: partialTicks lands in deltaY, the animation progress in
               // upper, the running base in height and the segment's own height in lower.
               BeaconRenderer.renderBeamLayer(
                     tes, x, y, z, partialTicks, timeAnimateProgress, worldTime,
                     upperHeight, segment.getHeight(), segment.getColors());
               upperHeight += segment.getHeight();
            }

            GlStateManager.popAttrib();
         }
         
         if (CollectionUtil.isShadersEnabled()) I18n.postRenderBeam(client);
      }
   }
   
   /**
    * Fixes the rotating beam radius at 0.2 and the glow half-width at 0.25 around the block
    * centre.
    */
   public static void renderBeamLayer(
         Tessellator tess, double x, double y, double z,
         double deltaY, double upper, double worldTime,
         int height, int lower, float[] colorMultiplier) {
      BeaconRenderer.renderBeamLayerScaled(tess, x, y, z,
            deltaY, upper, worldTime, height, lower, colorMultiplier, 0.2, 0.25);
   }
   
   public static void renderBeamLayerScaled(
         Tessellator tess, double x, double y, double z,
         double deltaY, double upper, double worldTime,
         int height, int lower, float[] colorMultiplier,
         double beamWidth, double glowWidth) {
      // Despite its name this is an int: the top of the layer, base plus segment height, so the
      // geometry spans y + height to y + heightAsDouble.
      int heightAsDouble = height + lower;
      // Both wrap parameters take the value that setClamp uses when clamp is false, because the V
      // coordinates below run outside 0..1 and must tile.
      GlStateManager.texParameteri(3553, 10242, 10497);
      GlStateManager.texParameteri(3553, 10243, 10497);
      GlStateManager.disableLighting();
      GlStateManager.disableFog();
      GlStateManager.enableBlend();
      GlStateManager.depthMask(true);
      GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE, SourceFactor.ONE, DestFactor.ZERO);
      
      BufferBuilder buffer = tess.getBuffer();
      // World time advanced by the partial tick, so scrolling and rotation stay smooth between
      // ticks.
      double worldTimeAnim = worldTime + deltaY;
      // A negative segment height flips the sign of the time, which reverses the scroll direction.
      double signedTime = lower < 0 ? worldTimeAnim : -worldTimeAnim;
      // Scroll offset added to both V ranges, derived from the signed time and reduced to a
      // fraction with MathHelper.fract.
      double deltaCount = MathHelper.fract(signedTime * 0.2D - MathHelper.floor(signedTime * 0.1D));
      float r = colorMultiplier[0];
      float g = colorMultiplier[1];
      float b = colorMultiplier[2];
      // Rotation angle in radians, -0.0375 per unit of time; for example, time 100.5 gives about
      // -3.769.
      double angle = worldTimeAnim * 0.025D * -1.5d;
      // Four corners lie on a circle of radius beamWidth around the block centre (0.5, 0.5), each
      // at a fixed offset from angle, so the square cross-section turns as time advances.
      double dbwlt = 0.5D + Math.cos(angle + 2.356194490192345D) * beamWidth;
      double dbwlz = 0.5D + Math.sin(angle + 2.356194490192345D) * beamWidth;
      double dbwgt = 0.5D + Math.cos(angle + Math.PI / 4D) * beamWidth;
      double dbwgz = 0.5D + Math.sin(angle + Math.PI / 4D) * beamWidth;
      double dbwbrt = 0.5D + Math.cos(angle + 3.9269908169872414D) * beamWidth;
      double dbwbrz = 0.5D + Math.sin(angle + 3.9269908169872414D) * beamWidth;
      double dbwtlt = 0.5D + Math.cos(angle + 5.497787143782138D) * beamWidth;
      double dbwtlz = 0.5D + Math.sin(angle + 5.497787143782138D) * beamWidth;
      double zero = 0.0D;
      double one = 1.0D;
      // V runs from beamMinV up to textureCoordMaxV. With beamWidth 0.2 the factor 0.5 / beamWidth
      // is 2.5, so a segment of height 3 at progress 1 spans 7.5 texture repeats.
      double beamMinV = -1.0D + deltaCount;
      double textureCoordMaxV = lower * upper * (0.5D / beamWidth) + beamMinV;
      // Each group of four vertices joins two corners at the base and at the top, giving four side
      // faces, all at full alpha.
      buffer.begin(7, VertexFormats.chunkFormat);
      buffer.pos(x + dbwlt, y + heightAsDouble, z + dbwlz).tex(one, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwlt, y + height, z + dbwlz).tex(one, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwgt, y + height, z + dbwgz).tex(zero, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwgt, y + heightAsDouble, z + dbwgz).tex(zero, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwtlt, y + heightAsDouble, z + dbwtlz).tex(one, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwtlt, y + height, z + dbwtlz).tex(one, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwbrt, y + height, z + dbwbrz).tex(zero, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwbrt, y + heightAsDouble, z + dbwbrz).tex(zero, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwgt, y + heightAsDouble, z + dbwgz).tex(one, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwgt, y + height, z + dbwgz).tex(one, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwtlt, y + height, z + dbwtlz).tex(zero, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwtlt, y + heightAsDouble, z + dbwtlz).tex(zero, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwbrt, y + heightAsDouble, z + dbwbrz).tex(one, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwbrt, y + height, z + dbwbrz).tex(one, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwlt, y + height, z + dbwlz).tex(zero, beamMinV).color(r, g, b,  1.0F).endVertex();
      buffer.pos(x + dbwlt, y + heightAsDouble, z + dbwlz).tex(zero, textureCoordMaxV).color(r, g, b,  1.0F).endVertex();
      // The inner column is drawn with depth writes on and the SRC_ALPHA, ONE blend set above. The
      // glow then switches to ordinary alpha blending with depth writes off, so the translucent
      // shell does not hide what lies behind it.
      tess.draw();
      GlStateManager.enableBlend();
      GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      GlStateManager.depthMask(false);
      
      if (CollectionUtil.isShadersEnabled()) GlStateManager.setTextureState(I18n.getBeamTextureState());

      // The glow corners form an axis-aligned square that never rotates: with glowWidth 0.25 it
      // spans 0.25 to 0.75 on X and Z, half a block wide.
      double glowLeftX = 0.5D - glowWidth;
      double glowLeftZ = 0.5D - glowWidth;
      double dbglt = 0.5D + glowWidth;
      double dbglz = 0.5D - glowWidth;
      double dbgbrt = 0.5D - glowWidth;
      double dbgbrz = 0.5D + glowWidth;
      double dbgtlt = 0.5D + glowWidth;
      double dbgtlz = 0.5D + glowWidth;
      double glowMinV = -1.0D + deltaCount;
      // The glow's V range lacks the 0.5 / beamWidth factor, so for the same segment it spans
      // lower * upper repeats, for example 3 instead of 7.5.
      double glowMaxV = lower * upper + glowMinV;

      buffer.begin(7, VertexFormats.chunkFormat);
      // Glow vertices use alpha 0.125, against the inner column's 1.0.
      buffer.pos(x + glowLeftX, y + heightAsDouble, z + glowLeftZ).tex(one, glowMaxV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + glowLeftX, y + height, z + glowLeftZ).tex(one, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbglt, y + height, z + dbglz).tex(zero, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbglt, y + heightAsDouble, z + dbglz).tex(zero, glowMaxV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgtlt, y + heightAsDouble, z + dbgtlz).tex(one, glowMaxV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgtlt, y + height, z + dbgtlz).tex(one, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgbrt, y + height, z + dbgbrz).tex(zero, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgbrt, y + heightAsDouble, z + dbgbrz).tex(zero, glowMaxV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbglt, y + heightAsDouble, z + dbglz).tex(one, glowMaxV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbglt, y + height, z + dbglz).tex(one, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgtlt, y + height, z + dbgtlz).tex(zero, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgtlt, y + heightAsDouble, z + dbgtlz).tex(zero, glowMaxV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgbrt, y + heightAsDouble, z + dbgbrz).tex(one, glowMaxV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + dbgbrt, y + height, z + dbgbrz).tex(one, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + glowLeftX, y + height, z + glowLeftZ).tex(zero, glowMinV).color(r, g, b,  0.125F).endVertex();
      buffer.pos(x + glowLeftX, y + heightAsDouble, z + glowLeftZ).tex(zero, glowMaxV).color(r, g, b,  0.125F).endVertex();
      tess.draw();
      // Restores the lighting, fog and depth writes that this method turned off.
      GlStateManager.enableLighting();
      GlStateManager.enableFog();
      GlStateManager.depthMask(true);
   }

   /**
    * Returns true for every beacon.
    */
   public boolean shouldRenderBeam(BeaconTileEntity tileEntity) {
      return true;
   }
   
   @Override
   public boolean shouldRenderBeam(TileEntity2 tileEntity) {
      // The cast throws ClassCastException for any entity that is not a BeaconTileEntity.
      return this.shouldRenderBeam((BeaconTileEntity) tileEntity);
   }

   @Override
   public void renderBlockEntity(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
      this.renderBeam((BeaconTileEntity) tileEntity, x, y, z, partialTicks, destroyStage, alpha);
   }
   
}
