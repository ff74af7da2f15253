package unnamed;

/**
 * Biome built from a chunk provider, adding no behavior.
 */
public final class SimpleChunk extends Biome {

	public SimpleChunk(BiomeSettings chunkProvider) {
		super(chunkProvider);
	}
}
