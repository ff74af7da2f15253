/*
 * Stateless singleton ColorPacker that packs channels into ARGB or RGBA ints or into bytes, and
 * scales packed colours channel by channel. Every put uses an absolute index, so NIO buffer
 * positions stay unchanged.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class ColorPackers implements ColorPacker {
    public static final ColorPacker INSTANCE = new ColorPackers();

    private ColorPackers() {
    }

    // Channels are written in reverse order: blue, green, red, alpha.
    @Override
    public void packColorBytes(ByteBuffer buffer, int offset, int alpha, int red, int green, int blue) {
        buffer.put(offset, (byte) blue).put(offset + 1, (byte) green).put(offset + 2, (byte) red).put(offset + 3, (byte) alpha);
    }

    @Override
    public void packColorInts(IntBuffer buffer, int offset, int alpha, int red, int green, int blue) {
        // Packs ARGB with alpha in the top byte; for example alpha 255, red 0x10, green 0x20 and
        // blue 0x40 give 0xFF102040.
        buffer.put(offset, alpha << 24 | red << 16 | green << 8 | blue);
    }

    @Override
    public void packColorWithPosition(IntBuffer buffer, VertexFormat format, int offset, int alpha, int red, int green, int blue) {
        // Channels are handed to ColorPixelWriter in blue, green, red, alpha order.
        ColorPixelWriter.writeEdgeColors(buffer, format, offset, blue, green, red, alpha);
    }

    @Override
    public void packOpaqueColor(IntBuffer buffer, int offset, int red, int green, int blue) {
        // Packs RGBA with alpha forced to 0xff; for example red 1, green 2 and blue 3 give
        // 0x010203FF.
        buffer.put(offset, red << 24 | green << 16 | blue << 8 | 0xff);
    }

    @Override
    public int scaleColorRgb(int color, float r, float g, float b) {
        // Reads color as RGBA: it scales the top three bytes by r, g and b, truncating toward
        // zero, and keeps the low byte as is. For example, 0x80808040 with r = 0.5 gives red 0x40.
        return color & 0xff | ((int) ((float) (color >> 24 & 0xff) * r)) << 24 | ((int) ((float) (color >> 16 & 0xff) * g)) << 16 | ((int) ((float) (color >> 8 & 0xff) * b)) << 8;
    }

    @Override
    public int scaleColorRgba(int color, float r, float g, float b, float a) {
        // Works like scaleColorRgb but also scales the low byte by a.
        return ((int) ((float) (color >> 24 & 0xff) * r)) << 24 | ((int) ((float) (color >> 16 & 0xff) * g)) << 16 | ((int) ((float) (color >> 8 & 0xff) * b)) << 8 | ((int) ((float) (color & 0xff) * a));
    }
}
