package unnamed;

/**
 * Has no overrides, so colours and temperature come from BlockState2 defaults.
 */
public final class ColdTaigaBiome extends BlockState2 {

    public ColdTaigaBiome(boolean setupData, ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
