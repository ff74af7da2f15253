package unnamed;

/**
 * Has no overrides, so colours and temperature are inherited from BlockState2.
 */
public final class SavannaBiome extends BlockState2 {

    public SavannaBiome(ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
