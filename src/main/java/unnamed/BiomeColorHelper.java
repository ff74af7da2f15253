/*
 * Blends grass, foliage and water colors by averaging one resolver's output over neighbouring
 * columns. Each public method only picks which of the three shared static resolvers averageColor
 * uses, so the averaging is the same for all three.
 */
package unnamed;

public final class BiomeColorHelper {
    private static final ColorResolver grassBlender = new GrassColorResolver();
    private static final ColorResolver foliageBlender = new FoliageColorResolver();
    private static final ColorResolver waterBlender = new WaterColorResolver();

    // Averages the resolved color over the 3x3 column area around pos
    private static int averageColor(WorldView world, BlockVector pos, ColorResolver resolver) {
        int red = 0;
        int green = 0;
        int blue = 0;

        // The box spans x and z from -1 to +1 at pos's own y, so nine positions are summed per
        // channel. Each channel is taken by masking its byte and shifting it down to 0–255.
        for(MutableBlockVector neighbor : BlockVector.allInBox(pos.offsetBy(-1, 0, -1), pos.offsetBy(1, 0, 1))) {
            int color = resolver.resolve(world.getBiomeAt(neighbor), neighbor);
            red += (color & 16711680) >> 16;
            green += (color & '\uff00') >> 8;
            blue += color & 255;
        }

        // Integer division truncates: eight samples of red 100 and one of 101 (sum 901) give 100.
        // The & 255 below keeps each channel within one byte when repacking.
        red = red / 9;
        green = green / 9;
        blue = blue / 9;
        return (red & 255) << 16 | (green & 255) << 8 | blue & 255;
    }

    public static int blendGrass(WorldView world, BlockVector pos) {
        return averageColor(world, pos, grassBlender);
    }

    public static int blendFoliage(WorldView world, BlockVector pos) {
        return averageColor(world, pos, foliageBlender);
    }

    public static int blendWater(WorldView world, BlockVector pos) {
        return averageColor(world, pos, waterBlender);
    }
}
