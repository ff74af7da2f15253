/*
 * Holds one client-side biome's climate and colours, plus a static id table that Biomes fills
 * while its class initialises. Each Biome is built from a BiomeSettings, and register then stamps
 * its id and records it in both the id array and allStates. Temperature at a position drops with
 * height above 64. The grass and foliage colours look up that height-adjusted temperature and the
 * rainfall, both clamped to 0..1, in their colour maps. The id lookups are filled only once Biomes
 * has loaded, which both the static block and init force.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A biome as the client sees it: the id the chunk data names it by, its climate and the grass,
 * foliage, water and sky colours drawn from it.
 */
public class Biome implements dev.xdark.clientapi.biome.Biome {
    /**
     * Every registered biome, in registration order.
     */
    public static final List<Biome> allStates = new ArrayList<>();
    /**
     * Indexed by id, so ids 0..255 fit; an id outside that range makes register throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final Biome[] BY_ID = new Biome[256];
    protected static final OctaveSimplexNoise grassColorNoise = new OctaveSimplexNoise(new Random(2345L), 1);

    static {
        // Loading Biomes registers every biome, so lookups by id work from the first call.
        Biome registered = Biomes.DEFAULT;
    }

    private final String name;
    private final float temperature;
    private final float rainfall;
    private final int waterColor;
    private final boolean snow;
    /**
     * Stays -1 until register assigns it, so getId of an unregistered biome returns -1.
     */
    private int id = -1;

    public Biome(BiomeSettings settings) {
        this.name = settings.name;
        this.temperature = settings.temperature;
        this.rainfall = settings.rainfall;
        this.waterColor = settings.waterColor;
        this.snow = settings.snow;
    }

    /**
     * Registering a second biome under a taken id replaces the first in BY_ID, while allStates
     * keeps both.
     */
    static <T extends Biome> T register(int id, T biome) {
        ((Biome) biome).id = id;
        BY_ID[id] = biome;
        allStates.add(biome);
        return biome;
    }

    public static Biome getById(int id) {
        // Returns null both for negative or too-large ids and for ids nothing was registered
        // under, such as 13.
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
    }

    public static int getId(Biome biome) {
        return biome.id;
    }

    /**
     * Bootstrap's start-up step: loads Biomes, whose fields register every biome.
     */
    public static void init() {
        Biome registered = Biomes.DEFAULT;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSnowy() {
        return this.snow;
    }

    public float getDefaultTemperature() {
        return this.temperature;
    }

    public float getRainfall() {
        return this.rainfall;
    }

    /**
     * Temperature falls by 0.05 per 30 blocks above sea level.
     */
    public float getTemperatureAt(BlockPos2 pos) {
        // Example: temperature 0.8 at y 124 gives 0.8 - 60 * 0.05 / 30 = 0.7; at y 64 or below the
        // value is unchanged.
        if (pos.y > 64) {
            return this.temperature - (pos.y - 64) * 0.05F / 30.0F;
        }
        return this.temperature;
    }

    public BiomeTemperature getTemperature() {
        // Both tests are strict, so exactly 0.2 counts as MEDIUM and exactly 1.0 as WARM.
        if (this.temperature < 0.2F) {
            return BiomeTemperature.COLD;
        }
        return this.temperature < 1.0F ? BiomeTemperature.MEDIUM : BiomeTemperature.WARM;
    }

    /**
     * Colder biomes have a bluer sky; the temperature is clamped to -1..1 first.
     */
    public int getSkyColorByTemp(float currentTemperature) {
        // Because of the divide and clamp, temperatures beyond ±3 all give the same colour as ±3;
        // a plains' 0.8 gives t ≈ 0.267.
        float t = MathHelper.clamp(currentTemperature / 3.0F, -1.0F, 1.0F);
        return java.awt.Color.HSBtoRGB(0.62222224F - t * 0.05F, 0.5F + t * 0.1F, 1.0F);
    }

    public int getGrassColorAtPos(int x, int y, int z) {
        // A desert's 2.0 clamps to 1.0 and a cold taiga's -0.5 to 0.0 before the lookup.
        double temperature = MathHelper.clamp(this.getTemperatureAt(new BlockPos2(x, y, z)), 0.0F, 1.0F);
        double rainfall = MathHelper.clamp(this.rainfall, 0.0F, 1.0F);
        return ColorMap.getColor(temperature, rainfall);
    }

    public int getFoliageColorAtPos(int x, int y, int z) {
        double temperature = MathHelper.clamp(this.getTemperatureAt(new BlockPos2(x, y, z)), 0.0F, 1.0F);
        double rainfall = MathHelper.clamp(this.rainfall, 0.0F, 1.0F);
        return BiomeColors.getColor(temperature, rainfall);
    }

    public int getGrassColorAt(BlockPos2 pos) {
        return this.getGrassColorAtPos(pos.x, pos.y, pos.z);
    }

    public int getFoliageColorAt(BlockPos2 pos) {
        return this.getFoliageColorAtPos(pos.x, pos.y, pos.z);
    }

    public int getWaterColor() {
        return this.waterColor;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
