/*
 * Creates each biome and registers it under a fixed id while this class initialises, since every
 * field calls Biome.register in its initialiser. The ids are sparse, from 0 up to 160, so the id
 * table has gaps. Static initialisers run in textual order, so Biome.allStates follows this
 * listing rather than id order: MEGA_SPRUCE_TAIGA (160) comes before SAVANNA (35).
 */
package unnamed;

/**
 * The biomes, registered under the ids the chunk data uses. A column position whose biome byte
 * is unset reads as UNSET; an id with no biome reads as DEFAULT.
 */
public final class Biomes {
    /**
     * An id used twice would leave the later biome in the id table and both biomes in allStates.
     */
    public static final Biome OCEAN = Biome.register(0, new OceanBiome(new BiomeSettings("Ocean", 0.5F, 0.5F)));
    public static final Biome PLAINS = Biome.register(1, new PlainsBiome(new BiomeSettings("Plains", 0.8F, 0.4F)));
    public static final Biome DESERT = Biome.register(2, new DesertBiome(new BiomeSettings("Desert", 2.0F, 0.0F)));
    public static final Biome EXTREME_HILLS = Biome.register(3, new ExtremeHillsBiome(new BiomeSettings("Extreme Hills", 0.2F, 0.3F)));
    public static final Biome FOREST = Biome.register(4, new ForestBiome(new BiomeSettings("Forest", 0.7F, 0.8F)));
    public static final Biome TAIGA = Biome.register(5, new TaigaBiome(TaigaType.NORMAL, new BiomeSettings("Taiga", 0.25F, 0.8F)));
    /**
     * Swampland is the only biome here with its own water colour; the others take the default from
     * BiomeColors.
     */
    public static final Biome SWAMPLAND = Biome.register(6, new SwampBiome(true, true, new BiomeSettings("Swampland", 0.8F, 0.9F, 14745518, false)));
    public static final Biome RIVER = Biome.register(7, new RiverBiome(new BiomeSettings("River", 0.5F, 0.5F)));
    public static final Biome HELL = Biome.register(8, new SimpleBiome(new BiomeSettings("Hell", 2.0F, 0.0F)));
    public static final Biome SKY = Biome.register(9, new SimpleBiome(new BiomeSettings("The End", 0.5F, 0.5F)));
    /**
     * The snowy biomes use the five-argument BiomeSettings constructor, the only one that takes
     * the snow flag, so they have to repeat the default water colour explicitly.
     */
    public static final Biome FROZEN_OCEAN = Biome.register(10, new OceanBiome(new BiomeSettings("FrozenOcean", 0.0F, 0.5F, BiomeColors.getDefaultWaterColor(), true)));
    public static final Biome FROZEN_RIVER = Biome.register(11, new RiverBiome(new BiomeSettings("FrozenRiver", 0.0F, 0.5F, BiomeColors.getDefaultWaterColor(), true)));
    public static final Biome ICE_PLAINS = Biome.register(12, new IcePlainsBiome(new BiomeSettings("Ice Plains", 0.0F, 0.5F, BiomeColors.getDefaultWaterColor(), true)));
    public static final Biome BEACH = Biome.register(16, new SimpleBiome(new BiomeSettings("Beach", 0.8F, 0.4F)));
    public static final Biome DESERT_HILLS = Biome.register(17, new HillsBiome(true, new BiomeSettings("DesertHills", 2.0F, 0.0F)));
    public static final Biome EXTREME_HILLS_EDGE = Biome.register(20, new ExtremeHillsEdgeBiome(new BiomeSettings("Extreme Hills Edge", 0.2F, 0.3F)));
    public static final Biome JUNGLE = Biome.register(21, new JungleBiome(new BiomeSettings("Jungle", 0.95F, 0.9F)));
    public static final Biome DEEP_OCEAN = Biome.register(24, new OceanBiome(new BiomeSettings("Deep Ocean", 0.5F, 0.5F)));
    public static final Biome BIRCH_FOREST = Biome.register(27, new BirchForestBiome(new BiomeSettings("Birch Forest", 0.6F, 0.6F)));
    public static final Biome ROOFED_FOREST = Biome.register(29, new RoofedForestBiome(ForestVariant.ROOFED, new BiomeSettings("Roofed Forest", 0.7F, 0.8F)));
    /**
     * With temperature -0.5, below 0.2, this biome reads as COLD; at or below y 64 its grass and
     * foliage lookups clamp the temperature to 0.
     */
    public static final Biome COLD_TAIGA = Biome.register(30, new ColdTaigaBiome(true, new BiomeSettings("Cold Taiga", -0.5F, 0.4F, BiomeColors.getDefaultWaterColor(), true)));
    public static final Biome MEGA_TAIGA = Biome.register(32, new MegaTaigaBiome(true, new BiomeSettings("Mega Taiga", 0.3F, 0.8F)));
    public static final Biome MEGA_SPRUCE_TAIGA = Biome.register(160, new MegaTaigaVariantBiome(MegaTaigaVariant.MEGA_SPRUCE, new BiomeSettings("Mega Spruce Taiga", 0.25F, 0.8F)));
    public static final Biome SAVANNA = Biome.register(35, new SavannaBiome(new BiomeSettings("Savanna", 1.2F, 0.0F)));
    public static final Biome MESA = Biome.register(37, new MesaBiome(new BiomeSettings("Mesa", 2.0F, 0.0F)));
    public static final Biome VOID = Biome.register(127, new SimpleBiome(new BiomeSettings("The Void", 0.5F, 0.5F)));

    /**
     * These are aliases, not registrations: they add nothing to the id table or allStates and
     * point at the same instances as OCEAN and PLAINS.
     */
    public static final Biome DEFAULT = OCEAN;
    public static final Biome UNSET = PLAINS;

    /**
     * Private, so the class only holds constants.
     */
    private Biomes() {
    }
}
