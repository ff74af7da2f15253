/*
 * Renders the end portal surface as 15 stacked quads at one height inside the block. Each pass
 * pushes the modelview matrix, switches to the texture matrix to scale, scroll and rotate that
 * layer's texture coordinates, and draws one tinted quad. It then restores both matrices in
 * reverse order. The shared Random is reseeded on every call, so each layer gets the same tint
 * every frame, and subclasses such as the gateway renderer call renderPortal directly.
 */
package unnamed;

/**
 * The end portal surface: layers of the starfield texture scrolled at different speeds and
 * tinted darker with depth, drawn on the top face with the texture coordinates generated in
 * screen-independent eye space.
 */
public class EndPortalRenderer extends BlockEntityRenderer2 {
    private static final NamespacedId SKY = new NamespacedId("textures/environment/end_sky.png");
    private static final NamespacedId PORTAL = new NamespacedId("textures/entity/end_portal.png");
    /**
     * Shared by every call and reseeded at the start of renderPortal, so it carries nothing
     * between frames.
     */
    private static final java.util.Random RANDOM = new java.util.Random(31100L);

    public EndPortalRenderer(GameClient client) {
        super(client);
    }

    @Override
    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        this.renderPortal(x, y, z, 0.75F, 1.0F, partialTicks);
    }

    /** Draws the surface at height offset (0..1) inside the block, with the given layer alpha. */
    protected void renderPortal(double x, double y, double z, float height, float alpha, float partialTicks) {
        GlStateManager.disableLighting();
        RANDOM.setSeed(31100L);
        int layers = 15;
        // The scroll clock repeats every 700000 ms; divided by 700000 below, it gives a fraction
        // in [0, 1).
        long time = System.currentTimeMillis() % 700000L;
        for (int layer = 0; layer < layers; ++layer) {
            GlStateManager.pushMatrix();
            // Deeper layers are brighter: layer 2 gives 2/16 = 0.125 and layer 14 gives 2/4 = 0.5.
            // Layer 0 overrides this with 0.15.
            float shade = 2.0F / (float) (18 - layer);
            if (layer == 0) {
                this.bindTexture(SKY);
                shade = 0.15F;
                GlStateManager.enableBlend();
                // 770 and 771 are the OpenGL source-alpha and one-minus-source-alpha factors, so
                // the sky layer blends by alpha.
                GlStateManager.blendFunc(770, 771);
            } else if (layer == 1) {
                this.bindTexture(PORTAL);
                GlStateManager.enableBlend();
                // Factors 1 and 1 make this layer and every later one additive. Layers from 2 on
                // keep the portal texture and this blend state.
                GlStateManager.blendFunc(1, 1);
            }
            // 5890 is the OpenGL texture matrix mode, so the transforms below move texture
            // coordinates, not the quad.
            GlStateManager.matrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.loadIdentity();
            GlStateManager.translate(0.5F, 0.5F, 0.0F);
            float scale = (float) (layer + 1) / 2.0F;
            // The texture repeats more often with depth: layer 0 scales by 0.5/0.5 = 1, layer 1 by
            // 0.5 and layer 3 by 0.25.
            GlStateManager.scale(0.5F / scale, 0.5F / scale, 1.0F);
            // Each layer scrolls at 2 + layer / 1.5 times the clock fraction, so layer 0 moves at
            // 2 and layer 3 at 4.
            GlStateManager.translate(17.0F / (float) (layer + 1), (float) time / 700000.0F * (2.0F + (float) layer / 1.5F), 0.0F);
            GlStateManager.rotate(((float) (layer * layer) * 4321.0F + (float) layer * 9.0F) * 2.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.translate(-0.5F, -0.5F, 0.0F);
            Tessellator tessellator = this.client.tessellator;
            BufferBuilder buffer = tessellator.getBuffer();
            // 7 is the OpenGL quad mode, so the four vertices below form one quad.
            buffer.begin(7, VertexFormats.chunkFormat);
            // The three draws happen in every layer, layer 0 included, so each layer's tint
            // depends only on the seed and its index.
            float r = (RANDOM.nextFloat() * 0.5F + 0.1F) * shade;
            float g = (RANDOM.nextFloat() * 0.5F + 0.4F) * shade;
            float b = (RANDOM.nextFloat() * 0.5F + 0.5F) * shade;
            if (layer == 0) {
                r = g = b = shade;
            }
            double top = y + (double) height;
            buffer.pos(x, top, z).tex(0.0D, 0.0D).color(r, g, b, alpha).endVertex();
            buffer.pos(x, top, z + 1.0D).tex(0.0D, 1.0D).color(r, g, b, alpha).endVertex();
            buffer.pos(x + 1.0D, top, z + 1.0D).tex(1.0D, 1.0D).color(r, g, b, alpha).endVertex();
            buffer.pos(x + 1.0D, top, z).tex(1.0D, 0.0D).color(r, g, b, alpha).endVertex();
            tessellator.draw();
            GlStateManager.popMatrix();
            // Switches back to the modelview matrix (5888) before popping it, so the pushes are
            // undone in reverse order.
            GlStateManager.matrixMode(5888);
            GlStateManager.popMatrix();
        }
        GlStateManager.disableBlend();
        GlStateManager.enableLighting();
    }
}
