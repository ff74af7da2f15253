// Replaces feder's StandardChunkBiome; written from this project's callers.
package dev.xdark.feder;

import io.netty.buffer.ByteBuf;

/**
 * The standard biome codec: the chunk's 256 biome ids are sent whole.
 */
public final class StandardChunkBiome extends ChunkBiome {
	public static final ChunkBiome INSTANCE = new StandardChunkBiome();

	private StandardChunkBiome() {
	}

	@Override
	public void read(ByteBuf buf, byte[] biomes) {
		buf.readBytes(biomes);
	}
}
