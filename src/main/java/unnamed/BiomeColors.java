/*
 * Maps a temperature and humidity pair to a color from a replaceable table, initially 65536
 * entries, and also returns three fixed default colors.
 */
package unnamed;

public final class BiomeColors {
    private static int[] colors = new int[65536];

    public static void setColors(int[] colors) {
        BiomeColors.colors = colors;
    }

    /**
     * The row is (1 - temperature * humidity) * 255 shifted left by 8, and the column is (1 -
     * temperature) * 255. For example, temperature 1.0 and humidity 0.5 give row 127 and column 0,
     * so the index is 32512.
     */
    public static int getColor(double temperature, double humidity) {
        return colors[((int) ((1.0 - (humidity *= temperature)) * 255.0) << 8) | (int) ((1.0 - temperature) * 255.0)];
    }

    public static int getDefaultGrassColor() {
        return 6396257;
    }

    public static int getDefaultFoliageColor() {
        return 8431445;
    }

    public static int getDefaultWaterColor() {
        return 4764952;
    }

}
