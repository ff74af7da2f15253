/*
 * drawBox writes eighteen vertices into a buffer that the caller has begun and will finish; it
 * neither begins nor draws, so several boxes can share one strip.
 */
package unnamed;

/**
 * Outlines of boxes in a line strip (GL mode 3) already begun in the line format: the strip walks
 * all twelve edges, with invisible (alpha 0) points where it enters and leaves the box.
 */
public final class BoxRenderer {
    private BoxRenderer() {
    }

    public static void drawBox(BufferBuilder buffer, double x1, double y1, double z1, double x2, double y2, double z2, float red, float green, float blue, float alpha) {
        // A repeated start point with alpha 0 makes the segment from the strip's previous vertex,
        // such as the end of another box, invisible.
        buffer.pos(x1, y1, z1).color(red, green, blue, 0.0F).endVertex();
        buffer.pos(x1, y1, z1).color(red, green, blue, alpha).endVertex();
        buffer.pos(x2, y1, z1).color(red, green, blue, alpha).endVertex();
        buffer.pos(x2, y1, z2).color(red, green, blue, alpha).endVertex();
        buffer.pos(x1, y1, z2).color(red, green, blue, alpha).endVertex();
        buffer.pos(x1, y1, z1).color(red, green, blue, alpha).endVertex();
        // After looping the bottom face, the strip climbs the x1, z1 edge and loops the top face.
        buffer.pos(x1, y2, z1).color(red, green, blue, alpha).endVertex();
        buffer.pos(x2, y2, z1).color(red, green, blue, alpha).endVertex();
        buffer.pos(x2, y2, z2).color(red, green, blue, alpha).endVertex();
        buffer.pos(x1, y2, z2).color(red, green, blue, alpha).endVertex();
        buffer.pos(x1, y2, z1).color(red, green, blue, alpha).endVertex();
        buffer.pos(x1, y2, z2).color(red, green, blue, alpha).endVertex();
        // The remaining vertices reach the three vertical edges not yet drawn, passing over edges
        // already drawn on the way.
        buffer.pos(x1, y1, z2).color(red, green, blue, alpha).endVertex();
        buffer.pos(x2, y1, z2).color(red, green, blue, 0.0F).endVertex();
        buffer.pos(x2, y2, z2).color(red, green, blue, alpha).endVertex();
        buffer.pos(x2, y2, z1).color(red, green, blue, 0.0F).endVertex();
        buffer.pos(x2, y1, z1).color(red, green, blue, alpha).endVertex();
        buffer.pos(x2, y1, z1).color(red, green, blue, 0.0F).endVertex();
    }
}
