/*
 * Lists the dirt kinds, each with a metadata number, a serialized name, a translation key and a
 * map colour. It also provides a lookup from metadata back to the constant. The static block fills
 * the lookup after values() has run, and byMetadata reads from it.
 */
package unnamed;

public enum DirtVariant implements NamedValue {
    DIRT(0, "dirt", "default", MapColorEntry.DIRT),
    COARSE_DIRT(1, "coarse_dirt", "coarse", MapColorEntry.DIRT),
    PODZOL(2, "podzol", MapColorEntry.BROWN);

    public static final DirtVariant[] VALUES = values();
    /**
     * The array is sized to the number of constants, so each metadata number must be unique and
     * below that count; here they are 0, 1 and 2.
     */
    private static final DirtVariant[] METADATA_LOOKUP = new DirtVariant[VALUES.length];
    private final int metadata;
    private final String name;
    private final String translationKey;
    private final MapColorEntry color;

    /**
     * Reuses the name as the translation key, as podzol does.
     */
    DirtVariant(int metadata, String name, MapColorEntry color) {
        this(metadata, name, name, color);
    }

    DirtVariant(int metadata, String name, String translationKey, MapColorEntry color) {
        this.metadata = metadata;
        this.name = name;
        this.translationKey = translationKey;
        this.color = color;
    }

    public int getMetadata() {
        return this.metadata;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public MapColorEntry getColor() {
        return this.color;
    }

    @Override
    public String toString() {
        return this.name;
    }

    // Out-of-range values fall back to plain dirt.
    public static DirtVariant byMetadata(int meta) {
        // Example: both byMetadata(5) and byMetadata(-1) return DIRT.
        if (meta < 0 || meta >= METADATA_LOOKUP.length) {
            meta = 0;
        }

        return METADATA_LOOKUP[meta];
    }

    @Override
    public String getName() {
        return this.name;
    }

    static {
        DirtVariant[] variants = VALUES;
        int count = variants.length;

        for(int index = 0; index < count; ++index) {
            DirtVariant dirtVariant = variants[index];
            METADATA_LOOKUP[dirtVariant.getMetadata()] = dirtVariant;
        }

    }
}
