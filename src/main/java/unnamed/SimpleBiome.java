/*
 * The settings argument, named chunkProvider, goes unchanged to the Biome constructor.
 */
package unnamed;

/**
 * Biome built from a chunk provider, adding no behavior.
 */
public final class SimpleBiome extends Biome {

	public SimpleBiome(BiomeSettings chunkProvider) {
		super(chunkProvider);
	}
}
