package unnamed;

/**
 * Has no overrides, so every colour comes from the BlockState2 defaults.
 */
public final class IcePlainsBiome extends BlockState2 {

    public IcePlainsBiome(ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
