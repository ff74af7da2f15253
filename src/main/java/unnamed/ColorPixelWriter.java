/*
 * Stateless singleton that writes colors into NIO buffers and rescales packed colors. Byte writes
 * go r, g, b, a; int writes put r in the low byte and a in the high byte. All writes use absolute
 * indexes, so buffer positions are never moved.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class ColorPixelWriter implements ColorPacker {

	public static final ColorPixelWriter INSTANCE = new ColorPixelWriter();

	private ColorPixelWriter() {}

	@Override
	public void packColorBytes(ByteBuffer buffer, int offset, int r, int g, int b, int a) {
		// Absolute puts, so the buffer position is left unchanged; each component is truncated to
		// its low 8 bits by the byte cast.
		buffer.put(offset, (byte) r)
				.put(offset + 1, (byte) g)
				.put(offset + 2, (byte) b)
				.put(offset + 3, (byte) a);
	}

	@Override
	public void packColorInts(IntBuffer buffer, int offset, int r, int g, int b, int a) {
		// With a little-endian int buffer, this gives the same byte order r, g, b, a as
		// packColorBytes.
		buffer.put(offset, a << 24 | b << 16 | g << 8 | r);
	}

	@Override
	public void packColorWithPosition(IntBuffer buffer, VertexFormat format, int offset, int r, int g, int b, int a) {
		writeEdgeColors(buffer, format, offset, r, g, b, a);
	}

	@Override
	public void packOpaqueColor(IntBuffer buffer, int offset, int r, int g, int b) {
		// Alpha is forced to 0xff, so the color is always fully opaque.
		buffer.put(offset, 0xff000000 | b << 16 | g << 8 | r);
	}

	@Override
	public int scaleColorRgb(int value, float blue, float green, float red) {
		// The top byte passes through unchanged. Each other channel is multiplied and truncated
		// toward zero; for example, 200 * 0.5f gives 100. Here "blue" scales the low byte and
		// "red" scales bits 16 to 23.
		return value & 0xff000000
				| ((int) (((value >> 16) & 0xff) * red) << 16)
				| ((int) (((value >> 8) & 0xff) * green) << 8)
				| (int) ((value & 0xff) * blue);
	}

	@Override
	public int scaleColorRgba(int value, float blue, float green, float red, float alpha) {
		return ((int) (((value >> 24) & 0xff) * alpha) << 24)
				| ((int) (((value >> 16) & 0xff) * red) << 16)
				| ((int) (((value >> 8) & 0xff) * green) << 8)
				| (int) ((value & 0xff) * blue);
	}

	/**
	 * Writes one color into the four vertices just before vertex index offset. The byte position
	 * (vertex * stride + colorOffset) is divided by 4 to get an int index. Example: offset 4,
	 * stride 28, colorOffset 12 gives int indexes 24, 17, 10 and 3. offset must be at least 4, or
	 * the index goes negative.
	 */
	static void writeEdgeColors(IntBuffer buffer,
								VertexFormat format,
								int offset,
								int r, int g, int b, int a) {
		int color = a << 24 | b << 16 | g << 8 | r;
		int stride = format.getSize();
		int colorOffset = format.getColorOffset();
		for (int i = 1; i < 5; i++) {
			buffer.put(((offset - i) * stride + colorOffset) >> 2, color);
		}
	}
}
