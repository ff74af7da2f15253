/*
 * Enum of wood types that holds, for each type, its metadata, its name, a second name used for
 * translation keys, and its map colour. byMetadata maps metadata back to a type by indexing
 * VALUES, and the byMeta, fromMeta and fromMetadata aliases all route through it.
 */
package unnamed;

/**
 * The six wood types, by metadata. Logs and leaves split them in two blocks: OLD holds the first
 * four, NEW the last two (their metadata starts at 4).
 */
public enum WoodType implements NamedValue
{
    OAK(0, "oak", "oak", MapColorEntry.COLOR_13),
    SPRUCE(1, "spruce", "spruce", MapColorEntry.COLOR_34),
    BIRCH(2, "birch", "birch", MapColorEntry.COLOR_2),
    JUNGLE(3, "jungle", "jungle", MapColorEntry.COLOR_10),
    ACACIA(4, "acacia", "acacia", MapColorEntry.COLOR_15),
    DARK_OAK(5, "dark_oak", "big_oak", MapColorEntry.COLOR_26);

    /**
     * values() returns a new array on each call, so this array is built once; byMetadata indexes
     * it, which works only because each constant's meta equals its position.
     */
    public static final WoodType[] VALUES = values();
    public static final WoodType[] OLD = {OAK, SPRUCE, BIRCH, JUNGLE};
    public static final WoodType[] NEW = {ACACIA, DARK_OAK};

    private final int meta;
    private final String name;
    /**
     * Differs from name only for DARK_OAK; all three translation getters return it.
     */
    private final String unlocalizedName;
    private final MapColorEntry mapColor;

    private WoodType(int meta, String name, String unlocalizedName, MapColorEntry mapColor)
    {
        this.meta = meta;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
        this.mapColor = mapColor;
    }

    public int getMeta()
    {
        return this.meta;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    public MapColorEntry getMapColor()
    {
        return this.mapColor;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    public String getUnlocalizedName()
    {
        return this.unlocalizedName;
    }

    public String getTranslationName()
    {
        return this.unlocalizedName;
    }

    public String getTranslationSuffix()
    {
        return this.unlocalizedName;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Out-of-range metadata, negative included, falls back to OAK.
     */
    public static WoodType byMetadata(int meta)
    {
        // Example: 5 gives DARK_OAK, while 6 and -1 both give OAK.
        return meta < 0 || meta >= VALUES.length ? OAK : VALUES[meta];
    }

    public static WoodType byMeta(int meta)
    {
        return byMetadata(meta);
    }

    public static WoodType fromMeta(int meta)
    {
        return byMetadata(meta);
    }

    public static WoodType fromMetadata(int meta)
    {
        return byMetadata(meta);
    }
}
