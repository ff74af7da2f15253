/*
 * Operations that write colour channels into NIO buffers at absolute offsets and scale packed
 * colours by per-channel float factors; ColorPackers is the shown implementation.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public interface ColorPacker {

    void packColorBytes(ByteBuffer buffer, int offset, int alpha, int red, int green, int blue);

    void packColorInts(IntBuffer buffer, int offset, int alpha, int red, int green, int blue);

    void packColorWithPosition(IntBuffer buffer, VertexFormat format, int offset, int alpha, int red, int green, int blue);

    void packOpaqueColor(IntBuffer buffer, int offset, int red, int green, int blue);

    int scaleColorRgb(int color, float r, float g, float b);

    int scaleColorRgba(int color, float r, float g, float b, float a);
}
