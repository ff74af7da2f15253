package unnamed;

/**
 * Non-final, so subclasses can still override the BlockState2 colour methods.
 */
public class RiverBiome extends BlockState2 {

    public RiverBiome(ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
