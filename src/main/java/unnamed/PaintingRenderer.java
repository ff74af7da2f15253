/*
 * Draws a painting entity as a grid of textured 16-by-16 boxes. doRender positions, rotates and
 * scales the matrix, binds the shared painting texture, then hands the motive's size and texture
 * offset to drawPainting. drawPainting emits one six-faced box per tile and calls setLightmap
 * before each tile, so every tile is lit from the block behind its own centre. The optional
 * outline mode is switched on before drawing and off after it, and the matrix push and pop enclose
 * all of it before the superclass render runs.
 */
package unnamed;

public class PaintingRenderer extends EntityRenderer<Painting> {

    /**
     * Every motive shares this one texture; drawPainting picks each motive's region from it
     * through the motive offsets.
     */
    private static final NamespacedId TEXTURE = new NamespacedId("textures/painting/paintings_kristoffer_zetterstrand.png");

    public PaintingRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    public void doRender(Painting painting, double x, double y, double z, float yaw, float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.translate(x, y, z);
        // Turns the painting to its yaw; 180 minus yaw makes the front face, built at negative z,
        // face outward.
        GlStateManager.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.enableRescaleNormal();
        bindEntityTexture(painting);
        PaintingType motive = painting.motive;
        float scale = 0.0625F;
        // Geometry below is in texture pixels, so scaling by 1/16 turns 16 units into one block.
        GlStateManager.scale(0.0625F, 0.0625F, 0.0625F);

        // Outline mode uses the team colour and must be switched off in the same order after
        // drawing, or later renders would inherit it.
        if (renderOutlines) {
            GlStateManager.enableColorMaterial();
            GlStateManager.enableOutlineMode(getTeamColor(painting));
        }

        drawPainting(painting, motive.sizeX, motive.sizeY, motive.offsetX, motive.offsetY);

        if (renderOutlines) {
            GlStateManager.disableOutlineMode();
            GlStateManager.disableColorMaterial();
        }

        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        // Runs after popMatrix so the superclass works in the untransformed frame.
        super.doRender(painting, x, y, z, yaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(Painting painting) {
        return TEXTURE;
    }

    /**
     * Builds the painting tile by tile; width and height are in pixels, and a remainder below 16
     * is dropped by the integer division in the loop bounds.
     */
    private void drawPainting(Painting painting, int width, int height, int offsetX, int offsetY) {
        // Centres the painting on the entity origin; a 32-pixel width gives startX -16, so the
        // tiles span -16 to 16.
        float startX = (float)(-width) / 2.0F;
        float startY = (float)(-height) / 2.0F;
        Tessellator renderContext = renderManager.renderContext;

        // A 32-by-16 motive gives 2 columns and 1 row, so two tiles and two draw calls.
        for (int col = 0; col < width / 16; ++col) {
            for (int row = 0; row < height / 16; ++row) {
                float x2 = startX + (float)((col + 1) * 16);
                float x1 = startX + (float)(col * 16);
                float y2 = startY + (float)((row + 1) * 16);
                float y1 = startY + (float)(row * 16);
                // The tile centre is passed in pixels and setLightmap converts it to blocks.
                setLightmap(painting, (x2 + x1) / 2.0F, (y2 + y1) / 2.0F);
                // U runs from the far edge back toward the offset, mirroring the image to match
                // the rotated frame; with offsetX 0, width 32 and col 0, u1 is 32/256 = 0.125 and
                // u2 is 16/256 = 0.0625.
                float u1 = (offsetX + width - col * 16) / 256.0F;
                float u2 = (offsetX + width - (col + 1) * 16) / 256.0F;
                float v1 = (offsetY + height - row * 16) / 256.0F;
                float v2 = (offsetY + height - (row + 1) * 16) / 256.0F;
                BufferBuilder buffer = renderContext.getBuffer();
                // Mode 7 is the OpenGL quads primitive, so every four vertices below form one
                // face.
                buffer.begin(7, VertexFormats.handFormat);
                // The front face, at z -0.5 with normal -z, is the only face that samples the
                // motive's own texture region.
                buffer.pos(x2, y1, -0.5D).tex(u2, v1).normal(0.0F, 0.0F, -1.0F).endVertex();
                buffer.pos(x1, y1, -0.5D).tex(u1, v1).normal(0.0F, 0.0F, -1.0F).endVertex();
                buffer.pos(x1, y2, -0.5D).tex(u1, v2).normal(0.0F, 0.0F, -1.0F).endVertex();
                buffer.pos(x2, y2, -0.5D).tex(u2, v2).normal(0.0F, 0.0F, -1.0F).endVertex();
                // The back face and the four edge faces below sample fixed small regions of the
                // texture, the same for every motive.
                buffer.pos(x2, y2, 0.5D).tex(0.75D, 0.0D).normal(0.0F, 0.0F, 1.0F).endVertex();
                buffer.pos(x1, y2, 0.5D).tex(0.8125D, 0.0D).normal(0.0F, 0.0F, 1.0F).endVertex();
                buffer.pos(x1, y1, 0.5D).tex(0.8125D, 0.0625D).normal(0.0F, 0.0F, 1.0F).endVertex();
                buffer.pos(x2, y1, 0.5D).tex(0.75D, 0.0625D).normal(0.0F, 0.0F, 1.0F).endVertex();
                buffer.pos(x2, y2, -0.5D).tex(0.75D, 0.001953125D).normal(0.0F, 1.0F, 0.0F).endVertex();
                buffer.pos(x1, y2, -0.5D).tex(0.8125D, 0.001953125D).normal(0.0F, 1.0F, 0.0F).endVertex();
                buffer.pos(x1, y2, 0.5D).tex(0.8125D, 0.001953125D).normal(0.0F, 1.0F, 0.0F).endVertex();
                buffer.pos(x2, y2, 0.5D).tex(0.75D, 0.001953125D).normal(0.0F, 1.0F, 0.0F).endVertex();
                buffer.pos(x2, y1, 0.5D).tex(0.75D, 0.001953125D).normal(0.0F, -1.0F, 0.0F).endVertex();
                buffer.pos(x1, y1, 0.5D).tex(0.8125D, 0.001953125D).normal(0.0F, -1.0F, 0.0F).endVertex();
                buffer.pos(x1, y1, -0.5D).tex(0.8125D, 0.001953125D).normal(0.0F, -1.0F, 0.0F).endVertex();
                buffer.pos(x2, y1, -0.5D).tex(0.75D, 0.001953125D).normal(0.0F, -1.0F, 0.0F).endVertex();
                buffer.pos(x2, y2, 0.5D).tex(0.751953125D, 0.0D).normal(-1.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(x2, y1, 0.5D).tex(0.751953125D, 0.0625D).normal(-1.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(x2, y1, -0.5D).tex(0.751953125D, 0.0625D).normal(-1.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(x2, y2, -0.5D).tex(0.751953125D, 0.0D).normal(-1.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(x1, y2, -0.5D).tex(0.751953125D, 0.0D).normal(1.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(x1, y1, -0.5D).tex(0.751953125D, 0.0625D).normal(1.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(x1, y1, 0.5D).tex(0.751953125D, 0.0625D).normal(1.0F, 0.0F, 0.0F).endVertex();
                buffer.pos(x1, y2, 0.5D).tex(0.751953125D, 0.0D).normal(1.0F, 0.0F, 0.0F).endVertex();
                // Draws each tile separately, because the next tile first changes the lightmap
                // coordinates.
                renderContext.draw();
            }
        }

    }

    /**
     * Finds the block behind a tile's centre, turns its combined light into lightmap texture
     * coordinates and resets the colour.
     */
    private void setLightmap(Painting painting, float centerX, float centerY) {
        int x = MathHelper.floor(painting.posX);
        // Pixel offsets become block offsets by dividing by 16; a tile centred at y 8 samples half
        // a block above posY.
        int y = MathHelper.floor(painting.posY + (double)(centerY / 16.0F));
        int z = MathHelper.floor(painting.posZ);
        Direction facing = painting.facing;

        // The horizontal offset runs along the wall, so its world axis and sign depend on the
        // facing: x for north and south, z for west and east.
        if (facing == Direction.NORTH) {
            x = MathHelper.floor(painting.posX + (double)(centerX / 16.0F));
        }

        if (facing == Direction.WEST) {
            z = MathHelper.floor(painting.posZ - (double)(centerX / 16.0F));
        }

        if (facing == Direction.SOUTH) {
            x = MathHelper.floor(painting.posX - (double)(centerX / 16.0F));
        }

        if (facing == Direction.EAST) {
            z = MathHelper.floor(painting.posZ + (double)(centerX / 16.0F));
        }

        // The combined light packs two values in 16-bit halves; modulo and division by 65536 split
        // them into the two lightmap coordinates.
        int combinedLight = renderManager.minecraft.world.getCombinedLight(x, y, z, 0);
        int light1 = combinedLight % 65536;
        int light2 = combinedLight / 65536;
        GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float) light1, (float) light2);
        // Resets the colour to white so tinting from earlier draws does not darken the tile.
        GlStateManager.color(1.0F, 1.0F, 1.0F);
    }
}
