package unnamed;

/**
 * Has no overrides, so every colour comes from the BlockState2 defaults.
 */
public final class PlainsBiome extends BlockState2 {

    public PlainsBiome(ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
