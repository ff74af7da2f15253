// Replaces feder's BufferUtil; written from this project's callers.
package dev.xdark.feder;

import org.lwjgl.BufferUtils;
import org.lwjgl.MemoryUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Native addresses of direct buffers for the ngl* calls, and direct buffers in native byte order.
 */
public final class BufferUtil {
	private BufferUtil() {
	}

	/** The address of the buffer's current position. */
	public static long bufferAddress(ByteBuffer buffer) {
		return MemoryUtil.getAddress(buffer);
	}

	public static long bufferAddress(IntBuffer buffer) {
		return MemoryUtil.getAddress(buffer);
	}

	public static long bufferAddress(FloatBuffer buffer) {
		return MemoryUtil.getAddress(buffer);
	}

	/** The address of element 0, whatever the position. */
	public static long bufferAddress0(IntBuffer buffer) {
		return MemoryUtil.getAddress0(buffer);
	}

	/** As bufferAddress, with 0 for a null buffer. */
	public static long bufferAddressSafe(ByteBuffer buffer) {
		return buffer == null ? 0L : bufferAddress(buffer);
	}

	public static long bufferAddressSafe(IntBuffer buffer) {
		return buffer == null ? 0L : bufferAddress(buffer);
	}

	public static long bufferAddressSafe(FloatBuffer buffer) {
		return buffer == null ? 0L : bufferAddress(buffer);
	}

	public static ByteBuffer createDirectByteBuffer(int capacity) {
		return BufferUtils.createByteBuffer(capacity);
	}

	public static IntBuffer createDirectIntBuffer(int capacity) {
		return BufferUtils.createIntBuffer(capacity);
	}

	public static FloatBuffer createDirectFloatBuffer(int capacity) {
		return BufferUtils.createFloatBuffer(capacity);
	}

	/**
	 * Frees a direct byte buffer's memory at once; it must not be used afterwards. Int and float
	 * views, slices and heap buffers are left to the garbage collector, which frees them when
	 * they are no longer reachable.
	 */
	public static void free(Buffer buffer) {
		if (buffer instanceof ByteBuffer && buffer.isDirect()) {
			try {
				UnsafeUtil.unsafe().invokeCleaner((ByteBuffer) buffer);
			} catch (IllegalArgumentException ignored) {
				// a slice or duplicate: its memory belongs to another buffer
			}
		}
	}
}
