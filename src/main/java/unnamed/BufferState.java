/*
 * Snapshot of raw int vertex data with its vertex format and, optionally, per-layer sprites,
 * exposed through the client API's BufferBuilder.State. The constructors keep the passed array
 * itself.
 */
package unnamed;

import dev.xdark.clientapi.render.BufferBuilder;

public final class BufferState implements BufferBuilder.State {

    private final int[] rawBuffer;
    private final VertexFormat format;
    public final AtlasSprite[] layers;

    public BufferState(int[] rawBuffer, VertexFormat format, AtlasSprite[] layers) {
        this.rawBuffer = rawBuffer;
        this.format = format;
        this.layers = layers;
    }

    /**
     * With this constructor layers stays null, so readers must check it.
     */
    public BufferState(int[] rawBuffer, VertexFormat format) {
        this.rawBuffer = rawBuffer;
        this.format = format;
        this.layers = null;
    }

    public int[] getRawBuffer() {
        return this.rawBuffer;
    }

    /**
     * The count is the array length divided by the format's size in ints; for example, 56 ints
     * with a 7-int format give 8 vertices. Integer division drops any trailing partial vertex.
     */
    @Override
    public int getVertexCount() {
        return this.rawBuffer.length / this.format.getIntegerSize();
    }

    public VertexFormat getFormat() {
        return this.format;
    }
}
