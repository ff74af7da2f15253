package unnamed;

/**
 * Has no overrides, so colours and temperature all come from BlockState2.
 */
public final class MegaTaigaBiome extends BlockState2 {

    public MegaTaigaBiome(boolean setupData, ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
