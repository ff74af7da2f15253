/*
 * render draws one fluid block into a BufferBuilder, and returns false without emitting anything
 * when no face is exposed. It samples the tint, the exposure of the six neighbours and four corner
 * heights from cornerHeight. It then writes quads of four vertices through vertex: top and bottom
 * with the still sprite, sides with the flowing sprite. The sprites are cached in two arrays, so
 * reload must run again whenever the atlas changes; the constructor calls it once.
 */
package unnamed;

/**
 * Tesselates water and lava: a top surface sloping between the fluid heights at the four corners
 * (averaged from the neighbouring fluid levels), and the side faces that touch neither the same
 * fluid nor an opaque block. Water is tinted by the block colours.
 */
public class LiquidBlockRenderer {
    private final BlockTintRegistry colors;
    private final IconRegistry atlas;
    /**
     * Index 0 holds the still sprite and index 1 the flowing one.
     */
    private final AtlasSprite[] lava = new AtlasSprite[2];
    private final AtlasSprite[] water = new AtlasSprite[2];

    public LiquidBlockRenderer(BlockTintRegistry colors, IconRegistry atlas) {
        this.colors = colors;
        this.atlas = atlas;
        this.reload();
    }

    /** Looks the still and flowing sprites up again (after the atlas was restitched). */
    public void reload() {
        this.lava[0] = this.atlas.getSprite("minecraft:blocks/lava_still");
        this.lava[1] = this.atlas.getSprite("minecraft:blocks/lava_flow");
        this.water[0] = this.atlas.getSprite("minecraft:blocks/water_still");
        this.water[1] = this.atlas.getSprite("minecraft:blocks/water_flow");
    }

    public boolean render(WorldView world, MutableBlockState state, BlockVector pos, BufferBuilder buffer) {
        BlockMaterial material = state.getMaterial();
        boolean isLava = material == BlockMaterial.LAVA;
        AtlasSprite[] sprites = isLava ? this.lava : this.water;
        // Lava is drawn untinted, in white. For water, a colour of 0x4080FF would give red 64/255
        // ≈ 0.251, green 128/255 ≈ 0.502 and blue 1.0.
        int color = isLava ? 0xFFFFFF : this.colors.getStrongSignal(state, world, pos, 0);
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        int x = pos.x;
        int y = pos.y;
        int z = pos.z;
        // The top is drawn unless the same fluid is above; unlike the other faces, an opaque block
        // above does not hide it.
        boolean top = world.getBlockState(x, y + 1, z).getMaterial() != material;
        boolean bottom = !this.isCovered(world, x, y - 1, z, material);
        // Index 0 is z-1, 1 is z+1, 2 is x-1 and 3 is x+1; the switch and the shading below depend
        // on this order.
        boolean[] sides = {
            !this.isCovered(world, x, y, z - 1, material),
            !this.isCovered(world, x, y, z + 1, material),
            !this.isCovered(world, x - 1, y, z, material),
            !this.isCovered(world, x + 1, y, z, material)
        };
        // Returning false tells the caller that this block emitted no vertices.
        if (!top && !bottom && !sides[0] && !sides[1] && !sides[2] && !sides[3]) {
            return false;
        }
        // Corners are named by offset: h00 at (x,z), h01 at (x,z+1), h11 at (x+1,z+1) and h10 at
        // (x+1,z). cornerHeight averages the blocks that share each corner, so neighbouring fluid
        // surfaces meet at the same height.
        float h00 = this.cornerHeight(world, x, y, z, material);
        float h01 = this.cornerHeight(world, x, y, z + 1, material);
        float h11 = this.cornerHeight(world, x + 1, y, z + 1, material);
        float h10 = this.cornerHeight(world, x + 1, y, z, material);
        double dx = (double) x;
        double dy = (double) y;
        double dz = (double) z;
        int light = state.getPackedLightmapAt(world, new BlockVector(x, y, z));
        // The packed value is split into its high 16 bits (sky) and low 16 bits (block), and both
        // go unchanged to every vertex.
        int sky = light >> 16 & 65535;
        int block = light & 65535;
        if (top) {
            AtlasSprite sprite = sprites[0];
            // The top uses the whole still sprite, 0 to 16 in sprite units.
            float u0 = sprite.getInterpolatedU(0.0D);
            float v0 = sprite.getInterpolatedV(0.0D);
            float u1 = sprite.getInterpolatedU(16.0D);
            float v1 = sprite.getInterpolatedV(16.0D);
            // Each corner is raised by its own height, so the quad slopes with the surface.
            vertex(buffer, dx, dy + h00, dz, red, green, blue, u0, v0, sky, block);
            vertex(buffer, dx, dy + h01, dz + 1.0D, red, green, blue, u0, v1, sky, block);
            vertex(buffer, dx + 1.0D, dy + h11, dz + 1.0D, red, green, blue, u1, v1, sky, block);
            vertex(buffer, dx + 1.0D, dy + h10, dz, red, green, blue, u1, v0, sky, block);
        }
        if (bottom) {
            AtlasSprite sprite = sprites[0];
            float u0 = sprite.getMinU();
            float u1 = sprite.getMaxU();
            float v0 = sprite.getMinV();
            float v1 = sprite.getMaxV();
            // The bottom is darkened to half brightness and stays flat at dy.
            float shade = 0.5F;
            // The vertices run in the reverse order of the top face's, so the bottom quad is wound
            // the opposite way.
            vertex(buffer, dx, dy, dz + 1.0D, red * shade, green * shade, blue * shade, u0, v1, sky, block);
            vertex(buffer, dx, dy, dz, red * shade, green * shade, blue * shade, u0, v0, sky, block);
            vertex(buffer, dx + 1.0D, dy, dz, red * shade, green * shade, blue * shade, u1, v0, sky, block);
            vertex(buffer, dx + 1.0D, dy, dz + 1.0D, red * shade, green * shade, blue * shade, u1, v1, sky, block);
        }
        AtlasSprite flow = sprites[1];
        for (int side = 0; side < 4; ++side) {
            if (!sides[side]) {
                continue;
            }
            double ax;
            double az;
            double bx;
            double bz;
            float ha;
            float hb;
            // Each side seen from outside, left corner first.
            switch (side) {
                case 0:
                    ax = dx + 1.0D; az = dz; bx = dx; bz = dz; ha = h10; hb = h00;
                    break;
                case 1:
                    ax = dx; az = dz + 1.0D; bx = dx + 1.0D; bz = dz + 1.0D; ha = h01; hb = h11;
                    break;
                case 2:
                    ax = dx; az = dz; bx = dx; bz = dz + 1.0D; ha = h00; hb = h01;
                    break;
                default:
                    ax = dx + 1.0D; az = dz + 1.0D; bx = dx + 1.0D; bz = dz; ha = h11; hb = h10;
                    break;
            }
            float u0 = flow.getInterpolatedU(0.0D);
            // Sides use only the left half of the flowing sprite in u, 0 to 8, and in v end at 8
            // at the block's bottom.
            float u1 = flow.getInterpolatedU(8.0D);
            // The texture's top edge follows the surface. For example, a corner height of 0.75
            // gives (1 - 0.75) * 16 * 0.5 = 2, so v starts 2 units down and the texture keeps its
            // scale along the side.
            float va = flow.getInterpolatedV((double) ((1.0F - ha) * 16.0F * 0.5F));
            float vb = flow.getInterpolatedV((double) ((1.0F - hb) * 16.0F * 0.5F));
            float vBottom = flow.getInterpolatedV(8.0D);
            // Sides 0 and 1, at z-1 and z+1, get 0.8 brightness; sides 2 and 3, at x-1 and x+1,
            // get 0.6.
            float shade = side < 2 ? 0.8F : 0.6F;
            float r = red * shade;
            float g = green * shade;
            float b = blue * shade;
            // Each side runs top-left, bottom-left, bottom-right, top-right, and each top corner
            // sits at its own height.
            vertex(buffer, ax, dy + ha, az, r, g, b, u0, va, sky, block);
            vertex(buffer, ax, dy, az, r, g, b, u0, vBottom, sky, block);
            vertex(buffer, bx, dy, bz, r, g, b, u1, vBottom, sky, block);
            vertex(buffer, bx, dy + hb, bz, r, g, b, u1, vb, sky, block);
        }
        return true;
    }

    private static void vertex(BufferBuilder buffer, double x, double y, double z, float red, float green, float blue, float u, float v, int sky, int block) {
        buffer.pos(x, y, z).color(red, green, blue, 1.0F).tex((double) u, (double) v).lightmap(sky, block).endVertex();
    }

    private boolean isCovered(WorldView world, int x, int y, int z, BlockMaterial material) {
        MutableBlockState state = world.getBlockState(x, y, z);
        // Either the same fluid or an opaque cube hides the face toward this neighbour.
        return state.getMaterial() == material || state.isOpaqueCube();
    }

    /**
     * The fluid surface height (0..1) at the corner at the north-west of (x, z): one minus the mean
     * gap above the surface of the four blocks around it (open blocks count as empty); full when
     * fluid lies above any of them.
     */
    private float cornerHeight(WorldView world, int x, int y, int z, BlockMaterial material) {
        int count = 0;
        float total = 0.0F;
        for (int i = 0; i < 4; ++i) {
            // i from 0 to 3 visits (x,z), (x-1,z), (x,z-1) and (x-1,z-1), the four blocks that
            // share this corner.
            int bx = x - (i & 1);
            int bz = z - (i >> 1 & 1);
            if (world.getBlockState(bx, y + 1, bz).getMaterial() == material) {
                // Fluid above any of the four lifts the corner to full height, so the surface
                // meets the fluid above it.
                return 1.0F;
            }
            MutableBlockState state = world.getBlockState(bx, y, bz);
            if (state.getMaterial() == material) {
                int level = ((Integer) state.getPropertyValue(LiquidBlock.LEVEL)).intValue();
                // The part of the block above the surface; sources and falling fluid weigh more.
                float gap = LiquidBlock.getLiquidHeightPercent(level);
                // Blocks at level 0 or at 8 and above count 11 times (10 plus 1), others once. For
                // example, if a source has a gap of 0.1 and the other three blocks are open, total
                // = 1.1 + 3 = 4.1, count = 14, and the height is 1 - 4.1/14 ≈ 0.707.
                if (level >= 8 || level == 0) {
                    total += gap * 10.0F;
                    count += 10;
                }
                total += gap;
                ++count;
            } else if (!state.getMaterial().isSolid()) {
                total += 1.0F;
                ++count;
            }
        }
        // When all four blocks are solid and none is this fluid, count stays 0 and the height is
        // 0.
        return count == 0 ? 0.0F : 1.0F - total / (float) count;
    }
}
