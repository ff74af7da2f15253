/*
 * For each queued section, binds that layer's vertex buffer, points the position, colour and two
 * texture-coordinate arrays at the interleaved data and draws it. After the loop it unbinds the
 * array buffer and clears the queue.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws each listed section's layer from its vertex buffer object, in the block vertex format
 * (position, colour, texture and lightmap coordinates; 28 bytes a vertex).
 */
public class ChunkRenderListVbo extends ChunkRenderList {
    @Override
    public void renderLayer(BlockRenderLayer layer) {
        if (!this.initialized) {
            return;
        }
        for (RenderChunk chunk : this.chunks) {
            VertexBuffer buffer = chunk.getLayerBuffer(layer.ordinal());
            GlStateManager.pushMatrix();
            this.translateTo(chunk);
            buffer.bind();
            // The offsets follow the 28-byte stride: 3 floats of position fill bytes 0-11, 4
            // unsigned bytes of colour 12-15, 2 floats of texture 16-23, and 2 shorts of lightmap
            // 24-27.
            GL11.glVertexPointer(3, GL11.GL_FLOAT, 28, 0L);
            GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 28, 12L);
            GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 28, 16L);
            // The lightmap pointer is set while the lightmap unit is the client-active one, and
            // then the default unit is made active again so later texture-coordinate pointers go
            // to the main texture.
            GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.lightmapTexUnit);
            GL11.glTexCoordPointer(2, GL11.GL_SHORT, 28, 24L);
            GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.defaultTexUnit);
            buffer.draw(7);
            GlStateManager.popMatrix();
        }
        // Unbinding after the loop leaves no section's buffer bound for later drawing.
        BufferObjects.bindBuffer(org.lwjgl.opengl.GL15.GL_ARRAY_BUFFER, 0);
        GlStateManager.resetColor();
        this.chunks.clear();
    }
}
