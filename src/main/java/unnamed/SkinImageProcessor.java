/*
 * transform reads up to 64x64 source pixels into one array with a row stride of 64, patches that
 * array in place with the static helpers, and writes the result into a new 64x64 ARGB image. The
 * mirroring runs before makeOpaque, so the new left limbs are made opaque as well.
 */
package unnamed;

import java.awt.image.BufferedImage;

/**
 * Brings a downloaded skin to the 64x64 layout. An old 64x32 skin has no left arm and leg of its
 * own: they are made by mirroring the right ones face by face. The base layer (head, body, limbs)
 * is made opaque; an old skin's hat layer that is opaque all over is cleared.
 */
public class SkinImageProcessor implements ImageTransformer {
    private static final int SIZE = 64;

    public SkinImageProcessor() {
    }

    @Override
    public BufferedImage transform(BufferedImage image) {
        if (image == null) {
            return null;
        }
        // Only a height of exactly 32 counts as the old layout; any other height takes the 64x64
        // path.
        boolean legacy = image.getHeight() == SIZE / 2;
        int[] pixels = new int[SIZE * SIZE];
        // Pixels outside the source stay 0, so for a 64x32 skin the lower half is fully
        // transparent until the limbs are mirrored into it.
        image.getRGB(0, 0, Math.min(SIZE, image.getWidth()), Math.min(SIZE, image.getHeight()), pixels, 0, SIZE);
        if (legacy) {
            // The right leg at (0,16) becomes the left leg at (16,48), and the right arm at
            // (40,16) becomes the left arm at (32,48).
            mirrorLimb(pixels, 0, 16, 16, 48);
            mirrorLimb(pixels, 40, 16, 32, 48);
            // This region lies outside every makeOpaque call, so its alpha is kept unless it is
            // cleared here.
            clearIfOpaque(pixels, 32, 0, 64, 16);
        }
        makeOpaque(pixels, 0, 0, 32, 16);
        makeOpaque(pixels, 0, 16, 64, 32);
        makeOpaque(pixels, 16, 48, 48, 64);
        BufferedImage result = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        result.setRGB(0, 0, SIZE, SIZE, pixels, 0, SIZE);
        return result;
    }

    @Override
    public void onLoaded() {
    }

    /**
     * A limb's 16x16 area holds its top and bottom (4x4, from x+4) and, 4 lower, its four sides
     * (4x12 each: outer, front, inner, back). The mirror swaps outer and inner and flips every
     * face left to right.
     */
    private static void mirrorLimb(int[] pixels, int fromX, int fromY, int toX, int toY) {
        copyFlipped(pixels, fromX + 4, fromY, toX + 4, toY, 4, 4);
        copyFlipped(pixels, fromX + 8, fromY, toX + 8, toY, 4, 4);
        copyFlipped(pixels, fromX + 8, fromY + 4, toX, toY + 4, 4, 12);
        copyFlipped(pixels, fromX + 4, fromY + 4, toX + 4, toY + 4, 4, 12);
        copyFlipped(pixels, fromX, fromY + 4, toX + 8, toY + 4, 4, 12);
        copyFlipped(pixels, fromX + 12, fromY + 4, toX + 12, toY + 4, 4, 12);
    }

    private static void copyFlipped(int[] pixels, int fromX, int fromY, int toX, int toY, int width, int height) {
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Column x lands at width-1-x, so in a 4 wide face column 0 goes to 3 and column 3
                // goes to 0.
                pixels[(toX + width - 1 - x) + (toY + y) * SIZE] = pixels[(fromX + x) + (fromY + y) * SIZE];
            }
        }
    }

    private static void makeOpaque(int[] pixels, int x1, int y1, int x2, int y2) {
        for (int y = y1; y < y2; ++y) {
            for (int x = x1; x < x2; ++x) {
                pixels[x + y * SIZE] |= 0xFF000000;
            }
        }
    }

    private static void clearIfOpaque(int[] pixels, int x1, int y1, int x2, int y2) {
        for (int y = y1; y < y2; ++y) {
            for (int x = x1; x < x2; ++x) {
                // A single pixel with alpha below 128 leaves the whole region unchanged.
                if ((pixels[x + y * SIZE] >>> 24) < 128) {
                    return;
                }
            }
        }
        for (int y = y1; y < y2; ++y) {
            for (int x = x1; x < x2; ++x) {
                // Keeps the colour bits and sets alpha to 0.
                pixels[x + y * SIZE] &= 0x00FFFFFF;
            }
        }
    }
}
