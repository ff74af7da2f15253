package unnamed;

/**
 * BlockState2 built from a chunk provider, adding no behavior.
 */
public final class SimpleChunk extends BlockState2 {

	public SimpleChunk(ChunkProvider2 chunkProvider) {
		super(chunkProvider);
	}
}
