package unnamed;

/**
 * Has no overrides, so colours and temperature all come from BlockState2.
 */
public final class JungleBiome extends BlockState2 {

    public JungleBiome(ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
