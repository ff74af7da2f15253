// Replaces feder's ChunkLight; written from this project's callers.
package dev.xdark.feder;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import java.util.Arrays;

/**
 * How a chunk's light nibbles (2048 bytes, one 4-bit level per block of a 16x16x16 section) travel
 * in a chunk packet. A codec header, read by create, picks the codec:
 * 0 is the standard one (StandardChunkLight: each section sends its 2048 bytes);
 * 1 is followed by one byte, a level 0..15 that every section of the chunk has, and the sections
 * send nothing.
 */
public abstract class ChunkLight {
	public static ChunkLight create(ByteBuf buf) {
		int codec = buf.readUnsignedByte();
		switch (codec) {
			case 0:
				return StandardChunkLight.INSTANCE;
			case 1:
				return new Uniform(buf.readUnsignedByte() & 0xF);
			default:
				throw new DecoderException("Unknown chunk light codec " + codec);
		}
	}

	/**
	 * Reads one section's light into its nibble array.
	 */
	public abstract void read(ByteBuf buf, byte[] nibbles);

	private static final class Uniform extends ChunkLight {
		private final byte packed;

		Uniform(int level) {
			this.packed = (byte) (level << 4 | level);
		}

		@Override
		public void read(ByteBuf buf, byte[] nibbles) {
			Arrays.fill(nibbles, packed);
		}
	}
}
