package unnamed;

/**
 * Built from a MegaTaigaVariant, but all behaviour comes from BlockState2.
 */
public final class MegaTaigaVariantBiome extends BlockState2 {

    public MegaTaigaVariantBiome(MegaTaigaVariant variant, ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
