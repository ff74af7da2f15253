/*
 * Maps temperature and humidity to a color using the same index as BiomeColors, except that
 * indices above the table length give 0xFFFF00FF.
 */
package unnamed;

public final class ColorMap {
    private static int[] colors = new int[65536];

    public static void setColors(int[] colors) {
        ColorMap.colors = colors;
    }

    public static int getColor(double temperature, double humidity) {
        int index = ((int) ((1.0 - (humidity *= temperature)) * 255.0) << 8) | (int) ((1.0 - temperature) * 255.0);
        return index > colors.length ? 0xFFFF00FF : colors[index];
    }

}
