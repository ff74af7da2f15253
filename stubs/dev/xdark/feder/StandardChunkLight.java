// Replaces feder's StandardChunkLight; written from this project's callers.
package dev.xdark.feder;

import io.netty.buffer.ByteBuf;

/**
 * The standard light codec: each section's nibble array is sent whole.
 */
public final class StandardChunkLight extends ChunkLight {
	public static final ChunkLight INSTANCE = new StandardChunkLight();

	private StandardChunkLight() {
	}

	@Override
	public void read(ByteBuf buf, byte[] nibbles) {
		buf.readBytes(nibbles);
	}
}
