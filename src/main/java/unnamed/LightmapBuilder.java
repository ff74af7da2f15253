/*
 * Builds a 16 × 16 ARGB lightmap from a float RGB colour table read through LightMap. fillLightmap
 * turns sun brightness and timeOfDay into fractional columns. interpolateRow then fills sunColors
 * and blockColors with one colour per level from two 16-row sections of the table. Each output
 * cell sums a sun colour and a block colour, optionally bends the result by the gamma curve, and
 * packs it. The two colour arrays are scratch state overwritten on each call.
 */
package unnamed;

public final class LightmapBuilder {
    private LightMap lightMap = null;
    private final float[][] sunColors = new float[16][3];
    private final float[][] blockColors = new float[16][3];

    public LightmapBuilder(LightMap map) {
        lightMap = map;
    }

    /**
     * Returns false without writing when no map is set, or when the extended layout is requested
     * from a map under 64 rows high.
     */
    public boolean fillLightmap(World2 world, float timeOfDay, int[] buffer, boolean extended) {
        if (lightMap == null) {
            return false;
        } else {
            int height = lightMap.getHeight();
            if (extended && height < 64) {
                return false;
            } else {
                int width = lightMap.getWidth();
                if (width < 16) {
                    // A too-narrow map is discarded, so this call and every later one return
                    // false.
                    logWarning("Invalid lightmap width: " + width);
                    lightMap = null;
                    return false;
                } else {
                    int offset = 0;
                    if (extended) {
                        // Table entries sit at rowOffset + level × width + column; the extended
                        // layout skips the first 32 rows, so the sun and block sections come from
                        // rows 32–47 and 48–63.
                        offset = width * 16 * 2;
                    }

                    // Sun brightness, as GameRenderer's lightmap takes it from the daylight: 0.2
                    // gives 0 and 1.0 gives about 0.933. Lightning forces the factor to 1.
                    float daylight = MathHelper.clamp(MathHelper.cos(world.getCelestialAngleRadians(1.0F)) * 2.0F + 0.5F, 0.0F, 1.0F);
                    float sunFactor = 1.1666666F * (daylight * 0.95F + 0.05F - 0.2F);
                    if (world.getLightningTicks() > 0) {
                        sunFactor = 1.0F;
                    }

                    sunFactor = CollectionUtil.clamp(sunFactor);
                    float sunRow = sunFactor * (width - 1);
                    float blockRow = CollectionUtil.clamp(timeOfDay + 0.5F) * (width - 1);
                    float blend = GameSettings.gamma;
                    blend = CollectionUtil.clamp(blend);
                    float inverseBlend = 1.0F - blend;
                    boolean blending = blend > 1.0E-4F;
                    float[][] data = lightMap.getData();
                    interpolateRow(data, sunRow, offset, width, sunColors);
                    interpolateRow(data, blockRow, offset + 16 * width, width, blockColors);
                    float[] rgb = new float[3];
                    for (int y = 0; y < 16; y++) {
                        for (int x = 0; x < 16; x++) {
                            for (int z = 0; z < 3; z++) {
                                float val = sunColors[y][z] + blockColors[x][z];
                                val = CollectionUtil.clamp(val);
                                if (blending) {
                                    float neg = 1.0F - val;
                                    // Mixes v with 1 − (1 − v)^4 by the gamma weight: v 0.5 at
                                    // gamma 1 becomes 0.9375, which lifts dark cells most; at
                                    // gamma 1.0E-4 or below, the value is kept as summed.
                                    val = blend * (1.0F - neg * neg * neg * neg) + inverseBlend * val;
                                }
                                rgb[z] = val;
                            }

                            int red = (int) (rgb[0] * 255.0F);
                            int green = (int) (rgb[1] * 255.0F);
                            int blue = (int) (rgb[2] * 255.0F);
                            // Row y follows sun level and column x follows block level, so buffer
                            // must hold at least 256 entries; alpha is always opaque.
                            buffer[y * 16 + x] = 0xFF000000 | red << 16 | green << 8 | blue;
                        }
                    }

                    return true;
                }
            }
        }
    }

    /**
     * For each of the 16 levels, lerps between the columns on either side of factor: 7.25 gives
     * 0.75 of column 7 plus 0.25 of column 8, and a whole number copies one column exactly.
     */
    private void interpolateRow(float[][] src, float factor, int rowOffset, int width, float[][] dest) {
        int row0 = (int) Math.floor(factor);
        int row1 = (int) Math.ceil(factor);
        if (row0 == row1) {
            for (int y0 = 0; y0 < 16; y0++) {
                float[] col0 = src[rowOffset + y0 * width + row0];
                float[] color = dest[y0];
                System.arraycopy(col0, 0, color, 0, 3);
            }
        } else {
            float d0 = 1.0F - (factor - (float) row0);
            float d1 = 1.0F - ((float) row1 - factor);
            for (int y1 = 0; y1 < 16; y1++) {
                float[] col1 = src[rowOffset + y1 * width + row0];
                float[] col2 = src[rowOffset + y1 * width + row1];
                float[] color = dest[y1];
                for (int k = 0; k < 3; k++) {
                    color[k] = col1[k] * d0 + col2[k] * d1;
                }
            }
        }
    }

    private static void logWarning(String msg) {
        CollectionUtil.log("CustomColors: " + msg);
    }
}
