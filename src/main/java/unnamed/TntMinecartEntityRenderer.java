/*
 * Draws the cart contents through the parent. It scales them up during the fuse's last ten ticks,
 * then draws a white copy of the TNT block on alternating five-tick spans.
 */
package unnamed;

/**
 * The TNT minecart: while primed the TNT swells and flashes white before it blows up.
 */
public class TntMinecartEntityRenderer extends MinecartEntityRenderer {
    public TntMinecartEntityRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    protected void renderCartContents(Minecart entity, float partialTicks, MutableBlockState tile) {
        // Carts that are not TNT carts get -1 and draw like a plain cart.
        int fuse = entity instanceof TntMinecart ? ((TntMinecart) entity).getFuseTicks() : -1;
        // Remaining time including partialTicks, plus 1; the block swells only while this is below
        // 10.
        if (fuse > -1 && (float) fuse - partialTicks + 1.0F < 10.0F) {
            float swell = 1.0F - ((float) fuse - partialTicks + 1.0F) / 10.0F;
            swell = MathHelper.clamp(swell, 0.0F, 1.0F);
            swell = swell * swell;
            // Raised to the fourth power so growth starts slowly: fuse 0 at partialTicks 0 gives
            // swell 0.9, then 0.656, so a scale of about 1.2.
            swell = swell * swell;
            float scale = 1.0F + swell * 0.3F;
            // Not undone here, so the flash pass below is drawn at the same swollen size.
            GlStateManager.scale(scale, scale, scale);
        }
        super.renderCartContents(entity, partialTicks, tile);
        // True for fuse 0–4, 10–14 and so on, so the flash blinks on and off every five ticks.
        if (fuse > -1 && fuse / 5 % 2 == 0) {
            // Flash: the same block again in additive white.
            GlStateManager.disableTexture2D();
            GlStateManager.disableLighting();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(770, 772);
            // Alpha grows as the fuse burns: at partialTicks 0, fuse 80 gives (1 - 81/100) * 0.8 ≈
            // 0.15 and fuse 0 about 0.79.
            GlStateManager.color(1.0F, 1.0F, 1.0F, (1.0F - ((float) fuse - partialTicks + 1.0F) / 100.0F) * 0.8F);
            GlStateManager.pushMatrix();
            this.renderManager.minecraft.getBlockRenderDispatcher().renderBlockAnimated(Blocks.TNT.getDefaultState(), 1.0F);
            GlStateManager.popMatrix();
            // Colour, blend, lighting and texturing go back to their usual state for whatever is
            // drawn next.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.disableBlend();
            GlStateManager.enableLighting();
            GlStateManager.enableTexture2D();
        }
    }
}
