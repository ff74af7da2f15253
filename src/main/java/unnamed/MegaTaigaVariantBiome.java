package unnamed;

/**
 * Built from a MegaTaigaVariant, but all behaviour comes from Biome.
 */
public final class MegaTaigaVariantBiome extends Biome {

    public MegaTaigaVariantBiome(MegaTaigaVariant variant, BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
