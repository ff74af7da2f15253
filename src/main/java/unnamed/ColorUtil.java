package unnamed;

/**
 * Colour arithmetic on packed ARGB ints.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Average of four colours, channel by channel (alpha included), as when four texels are
     * reduced to one for a smaller mipmap level.
     */
    public static int blendColors(int c1, int c2, int c3, int c4) {
        int a = ((c1 >>> 24) + (c2 >>> 24) + (c3 >>> 24) + (c4 >>> 24)) >> 2;
        int r = ((c1 >> 16 & 255) + (c2 >> 16 & 255) + (c3 >> 16 & 255) + (c4 >> 16 & 255)) >> 2;
        int g = ((c1 >> 8 & 255) + (c2 >> 8 & 255) + (c3 >> 8 & 255) + (c4 >> 8 & 255)) >> 2;
        int b = ((c1 & 255) + (c2 & 255) + (c3 & 255) + (c4 & 255)) >> 2;
        return a << 24 | r << 16 | g << 8 | b;
    }
}
