/*
 * Draws the chunk-border lines relative to the view entity's position, interpolated to
 * partialTicks, so the lines follow the camera within a frame. Two batches go through the client's
 * shared tessellator: first the thin neighbour columns and wall rings, then the wider corner
 * columns of the viewer's own chunk. Texturing and blending are turned off while drawing and
 * turned back on at the end, and the line width is left at 1.
 */
package unnamed;

/**
 * The debug view of chunk borders: yellow lines up the corners of the chunk the player is in, red
 * ones at the neighbouring chunks' corners, and horizontal rings every two blocks on its walls.
 */
public class ChunkBorderRenderer implements TimedUpdate {
    private final GameClient client;

    public ChunkBorderRenderer(GameClient client) {
        this.client = client;
    }

    @Override
    public void update(float partialTicks, long deltaTime) {
        Entity2 viewer = this.client.getRenderViewEntity();
        // With no view entity there is no position to draw relative to.
        if (viewer == null) {
            return;
        }
        Tessellator tessellator = this.client.tessellator;
        BufferBuilder buffer = tessellator.getBuffer();
        // Linear interpolation between the last tick and now; for example, lastTickPosX 10, posX
        // 14 and partialTicks 0.25 give 11.
        double x = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double) partialTicks;
        double y = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double) partialTicks;
        double z = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double) partialTicks;
        // The lines run from world y 0 to 256, expressed relative to the viewer like every other
        // coordinate here.
        double minY = -y;
        double maxY = 256.0D - y;
        GlStateManager.disableTexture2D();
        GlStateManager.disableBlend();
        // Finds the chunk origin relative to the viewer: floor, then >> 4 << 4 clears the low four
        // bits. For x = 37.3: floor gives 37, 37 >> 4 = 2, << 4 gives 32, so startX = -5.3. The
        // shift is arithmetic, so x = -0.5 gives floor -1, -1 >> 4 = -1, then -16, so startX =
        // -15.5.
        double startX = (double) (MathHelper.floor(x) >> 4 << 4) - x;
        double startZ = (double) (MathHelper.floor(z) >> 4 << 4) - z;
        GlStateManager.lineWidth(1.0F);
        buffer.begin(3, VertexFormats.lineFormat);
        // The neighbours' corners, in red.
        for (int i = -16; i <= 32; i += 16) {
            // Offsets of -16, 0, 16 and 32 on both axes make a 4x4 grid of 16 columns, which
            // includes the own chunk's corners. The first and last vertex of each column carry
            // alpha 0.
            for (int j = -16; j <= 32; j += 16) {
                buffer.pos(startX + (double) i, minY, startZ + (double) j).color(1.0F, 0.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(startX + (double) i, minY, startZ + (double) j).color(1.0F, 0.0F, 0.0F, 0.5F).endVertex();
                buffer.pos(startX + (double) i, maxY, startZ + (double) j).color(1.0F, 0.0F, 0.0F, 0.5F).endVertex();
                buffer.pos(startX + (double) i, maxY, startZ + (double) j).color(1.0F, 0.0F, 0.0F, 0.0F).endVertex();
            }
        }
        // The own chunk's walls: rings every two blocks, yellow every eighth.
        for (int ringY = 0; ringY <= 256; ringY += 2) {
            // ringY runs 0, 2, ..., 256, giving 129 rings, each tracing the chunk square from its
            // origin corner and back. At ringY 8, 8 % 8 == 0 gives red 1 and green 1; at ringY 10
            // it gives red 0.2 and green 0.6.
            double ry = (double) ringY - y;
            float green = ringY % 8 == 0 ? 1.0F : 0.6F;
            float red = ringY % 8 == 0 ? 1.0F : 0.2F;
            buffer.pos(startX, ry, startZ).color(red, green, 0.0F, 0.0F).endVertex();
            buffer.pos(startX, ry, startZ).color(red, green, 0.0F, 1.0F).endVertex();
            buffer.pos(startX, ry, startZ + 16.0D).color(red, green, 0.0F, 1.0F).endVertex();
            buffer.pos(startX + 16.0D, ry, startZ + 16.0D).color(red, green, 0.0F, 1.0F).endVertex();
            buffer.pos(startX + 16.0D, ry, startZ).color(red, green, 0.0F, 1.0F).endVertex();
            buffer.pos(startX, ry, startZ).color(red, green, 0.0F, 1.0F).endVertex();
            buffer.pos(startX, ry, startZ).color(red, green, 0.0F, 0.0F).endVertex();
        }
        // Drawn here so that the width of 2 set next applies only to the own chunk's corner
        // columns.
        tessellator.draw();
        GlStateManager.lineWidth(2.0F);
        buffer.begin(3, VertexFormats.lineFormat);
        // The own chunk's corners, in yellow.
        for (int i = 0; i <= 16; i += 16) {
            // Offsets 0 and 16 only, which are the four corners of the viewer's own chunk.
            for (int j = 0; j <= 16; j += 16) {
                buffer.pos(startX + (double) i, minY, startZ + (double) j).color(0.25F, 0.25F, 1.0F, 0.0F).endVertex();
                buffer.pos(startX + (double) i, minY, startZ + (double) j).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
                buffer.pos(startX + (double) i, maxY, startZ + (double) j).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
                buffer.pos(startX + (double) i, maxY, startZ + (double) j).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            }
        }
        tessellator.draw();
        GlStateManager.lineWidth(1.0F);
        GlStateManager.enableBlend();
        GlStateManager.enableTexture2D();
    }
}
