// Replaces feder's ChunkBiome; written from this project's callers.
package dev.xdark.feder;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import java.util.Arrays;

/**
 * How a full chunk's biome ids (256 bytes, one per column, index z << 4 | x) travel in a chunk
 * packet. A codec header, read by create, picks the codec:
 * 0 is the standard one (StandardChunkBiome: the 256 bytes follow the sections);
 * 1 is followed by one byte, the biome id of every column, and nothing follows the sections.
 */
public abstract class ChunkBiome {
	public static ChunkBiome create(ByteBuf buf) {
		int codec = buf.readUnsignedByte();
		switch (codec) {
			case 0:
				return StandardChunkBiome.INSTANCE;
			case 1:
				return new Uniform(buf.readByte());
			default:
				throw new DecoderException("Unknown chunk biome codec " + codec);
		}
	}

	/**
	 * Reads the chunk's biome ids into its 256-byte array.
	 */
	public abstract void read(ByteBuf buf, byte[] biomes);

	private static final class Uniform extends ChunkBiome {
		private final byte biome;

		Uniform(byte biome) {
			this.biome = biome;
		}

		@Override
		public void read(ByteBuf buf, byte[] biomes) {
			Arrays.fill(biomes, biome);
		}
	}
}
