/*
 * Mixes the lightmaps for clear, rain and thunder weather in proportion to the world's rain and
 * thunder strength. Each LightmapBuilder that fills successfully writes into the next free buffer,
 * starting with dst, and its weight goes into the matching slot. blendTwo or blendThree then sums
 * the buffers channel by channel into dst. The rain and thunder buffers are kept between calls and
 * reallocated only when dst changes length.
 */
package unnamed;

public final class WeatherColorBlender {
    private final LightmapBuilder baseMap;
    private final LightmapBuilder rainMap;
    private final LightmapBuilder thunderMap;
    private int[] rainBuffer = new int[0];
    private int[] thunderBuffer = new int[0];

    /**
     * If either weather map is given, a missing rain map falls back to base and a missing thunder
     * map falls back to rain; with both null, only base is ever used.
     */
    public WeatherColorBlender(LightmapBuilder base, LightmapBuilder rain, LightmapBuilder thunder) {
        if (rain != null || thunder != null) {
            if (rain == null) rain = base;
            if (thunder == null) thunder = rain;
        }
        baseMap = base;
        rainMap = rain;
        thunderMap = thunder;
    }

    public boolean fillBlendedLightmap(World2 world, float partialTicks,
                                       int[] dst, boolean flag, float particleTick) {
        if (rainMap == null && thunderMap == null) {
            return baseMap.fillLightmap(world, partialTicks, dst, flag);
        } else {
            DimensionType dim = world.provider.getDimensionType();
            if (dim == DimensionType.THE_END || dim == DimensionType.NETHER) {
                return baseMap.fillLightmap(world, partialTicks, dst, flag);
            }

            float rainStr = world.getRainStrength();
            float thunStr = world.getThunderStrength(particleTick);
            float eps = 0.0001F;
            boolean hasRain = rainStr > eps;
            boolean hasThunder = thunStr > eps;
            if (!hasRain && !hasThunder) {
                return baseMap.fillLightmap(world, partialTicks, dst, flag);
            }

            // Thunder is scaled by rain, giving weights 1 − rain, rain − thunder and thunder that
            // sum to 1: rain 0.5 with thunder 0.4 gives 0.5, 0.3 and 0.2.
            if (rainStr > 0.0F) {
                thunStr *= rainStr;
            }

            float wBase = 1.0F - rainStr;
            float wRain = rainStr - thunStr;

            if (rainBuffer.length != dst.length) {
                rainBuffer = new int[dst.length];
                thunderBuffer = new int[dst.length];
            }

            int count = 0;
            int[][] buffers = new int[][]{dst, rainBuffer, thunderBuffer};
            float[] weights = new float[3];
            // Maps with a weight of 0.0001 or below are skipped, and a map that fails to fill
            // leaves its buffer slot to the next one.
            if (wBase > eps && baseMap.fillLightmap(world, partialTicks,
                    buffers[count], flag)) {
                weights[count] = wBase;
                ++count;
            }

            if (wRain > eps && rainMap != null && rainMap.fillLightmap(world,
                    partialTicks, buffers[count], flag)) {
                weights[count] = wRain;
                ++count;
            }

            if (thunStr > eps && thunderMap != null && thunderMap.fillLightmap(world,
                    partialTicks, buffers[count], flag)) {
                weights[count] = thunStr;
                ++count;
            }

            // With one map filled, dst already holds it at full strength, and true is returned
            // without blending.
            if (count == 2) {
                return blendTwo(buffers[0], weights[0], buffers[1], weights[1]);
            } else {
                return count != 3 || blendThree(buffers[0], weights[0],
                        buffers[1], weights[1], buffers[2], weights[2]);
            }
        }
    }

    /**
     * Writes into a, channel by channel, the truncated weighted sum of both pixels, with alpha
     * forced to opaque: red 200 and 100 at weights 0.5 each give 150. Returns false and leaves a
     * unchanged when the lengths differ.
     */
    private boolean blendTwo(int[] a, float fa, int[] b, float fb) {
        if (b.length != a.length) {
            return false;
        } else {
            for(int i = 0; i < a.length; ++i) {
                int argbA = a[i];
                int rA = argbA >> 16 & 255;
                int gA = argbA >> 8 & 255;
                int bA = argbA & 255;
                int argbB = b[i];
                int rB = argbB >> 16 & 255;
                int gB = argbB >> 8 & 255;
                int bB = argbB & 255;
                int rOut = (int)((float)rA * fa + (float)rB * fb);
                int gOut = (int)((float)gA * fa + (float)gB * fb);
                int bOut = (int)((float)bA * fa + (float)bB * fb);
                a[i] = -16777216 | rOut << 16 | gOut << 8 | bOut;
            }

            return true;
        }
    }

    /**
     * Works like blendTwo for three buffers; b and c must both match the length of a.
     */
    private boolean blendThree(int[] a, float fa, int[] b,
                               float fb, int[] c, float fc) {
        if (b.length == a.length && c.length == a.length) {
            for(int i = 0; i < a.length; ++i) {
                int argbA = a[i];
                int rA = argbA >> 16 & 255;
                int gA = argbA >> 8 & 255;
                int bA = argbA & 255;
                int argbB = b[i];
                int rB = argbB >> 16 & 255;
                int gB = argbB >> 8 & 255;
                int bB = argbB & 255;
                int argbC = c[i];
                int rC = argbC >> 16 & 255;
                int gC = argbC >> 8 & 255;
                int bC = argbC & 255;
                int rOut = (int)((float)rA * fa + (float)rB * fb + (float)rC * fc);
                int gOut = (int)((float)gA * fa + (float)gB * fb + (float)gC * fc);
                int bOut = (int)((float)bA * fa + (float)bB * fb + (float)bC * fc);
                a[i] = -16777216 | rOut << 16 | gOut << 8 | bOut;
            }

            return true;
        } else {
            return false;
        }
    }
}
