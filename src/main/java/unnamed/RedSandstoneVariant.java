/*
 * Lists red sandstone variants with a metadata id, a name and a map colour, and maps metadata back
 * to a variant through META_LOOKUP, which the static block fills by each variant's own id.
 */
package unnamed;

public enum RedSandstoneVariant implements NamedValue
{
    RED_SANDSTONE(0, "red_sandstone", SandType.RED_SAND.getMapColor());

    public static final RedSandstoneVariant[] VALUES = values();

    /**
     * Sized by the number of variants, so every id must be unique and below that count, or the
     * static block overwrites an entry or throws.
     */
    private static final RedSandstoneVariant[] META_LOOKUP = new RedSandstoneVariant[VALUES.length];

    private final int meta;
    private final String name;
    private final MapColorEntry mapColor;

    private RedSandstoneVariant(int meta, String name, MapColorEntry mapColor)
    {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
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
    public String toString()
    {
        return this.name;
    }

    public static RedSandstoneVariant fromMetadata(int meta)
    {
        // Out-of-range ids fall back to index 0; for example, meta 5 yields RED_SANDSTONE.
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    public String getVariantName()
    {
        return this.name;
    }

    /**
     * Runs after VALUES and META_LOOKUP are initialised, because static initialisers run in
     * declaration order.
     */
    static
    {
        for (RedSandstoneVariant redsandstonevariant : VALUES)
        {
            META_LOOKUP[redsandstonevariant.getMetadata()] = redsandstonevariant;
        }
    }
}
