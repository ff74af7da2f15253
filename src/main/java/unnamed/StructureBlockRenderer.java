/*
 * Draws a structure block's editor overlay, for creative or spectator players only. In SAVE or
 * LOAD mode, render turns getPosition and getSize into a camera-relative box, applying mirror and
 * then rotation, and draws it as a line strip. In SAVE mode with air display on, it also marks
 * each air or structure-void block inside the region. render switches GL state for line drawing
 * before calling the helpers and restores it afterwards; each helper begins and flushes its own
 * buffer.
 */
package unnamed;

public final class StructureBlockRenderer extends BlockEntityRenderer2<StructureBlockEntity>
{
    public StructureBlockRenderer(GameClient minecraft)
    {
        super(minecraft);
    }

    /**
     * Renders the block entity.
     */
    public void render(StructureBlockEntity entity, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
    {
        if (minecraft.player.isCreative() || minecraft.player.isSpectator())
        {
            super.render(entity, x, y, z, partialTicks, destroyStage, alpha);
            BlockPos2 blockpos = entity.getPosition();
            BlockPos2 blockpos1 = entity.getSize();
            // Nothing is drawn if any size axis is below 1, e.g. a size of 5,0,3.
            if (blockpos1.x >= 1 && blockpos1.y >= 1 && blockpos1.z >= 1)
            {
                if (entity.getMode() == StructureMode.SAVE || entity.getMode() == StructureMode.LOAD)
                {
                    // d0 and d1 are getPosition's X and Z, which are added to x and z below. d2
                    // and d3 are the bottom and top, padded 0.01 outside the region, e.g. y 0,
                    // position y 1 and size y 4 give 0.99 and 5.01.
                    double d0 = (double)blockpos.x;
                    double d1 = (double)blockpos.z;
                    double d2 = y + blockpos.y - 0.01D;
                    double d3 = d2 + blockpos1.y + 0.02D;
                    double d4 = 0.0D;
                    double d5 = 0.0D;

                    // d4 and d5 are the signed X and Z spans, each padded by 0.02; LEFT_RIGHT
                    // makes the Z span negative and FRONT_BACK makes the X span negative.
                    switch (entity.getMirror())
                    {
                        case LEFT_RIGHT:
                            d4 = (double)blockpos1.x + 0.02D;
                            d5 = -((double)blockpos1.z + 0.02D);
                            break;
                        case FRONT_BACK:
                            d4 = -((double)blockpos1.x + 0.02D);
                            d5 = (double)blockpos1.z + 0.02D;
                            break;
                        default:
                            d4 = (double)blockpos1.x + 0.02D;
                            d5 = (double)blockpos1.z + 0.02D;
                    }
                    double d6 = 0.0D;
                    double d7 = 0.0D;
                    double d8 = 0.0D;
                    double d9 = 0.0D;

                    // Rotation picks the start corner d6,d7 and the opposite corner d8,d9. Quarter
                    // turns swap which span runs along X and Z, and 180 negates both. A span's
                    // sign decides whether the start sits 0.01 before the block edge or 1.01 past
                    // it, so the padding stays outside. E.g. with no rotation or mirror, x and z
                    // 0, position X 1 and Z 0, and size X 3 and Z 2, the box runs from X 0.99 to
                    // 4.01 and from Z -0.01 to 2.01.
                    switch (entity.getRotation())
                    {
                        case CLOCKWISE_90:
                            d6 = x + (d5 < 0.0D ? d0 - 0.01D : d0 + 1.0D + 0.01D);
                            d7 = z + (d4 < 0.0D ? d1 + 1.0D + 0.01D : d1 - 0.01D);
                            d8 = d6 - d5;
                            d9 = d7 + d4;
                            break;
                        case CLOCKWISE_180:
                            d6 = x + (d4 < 0.0D ? d0 - 0.01D : d0 + 1.0D + 0.01D);
                            d7 = z + (d5 < 0.0D ? d1 - 0.01D : d1 + 1.0D + 0.01D);
                            d8 = d6 - d4;
                            d9 = d7 - d5;
                            break;
                        case COUNTERCLOCKWISE_90:
                            d6 = x + (d5 < 0.0D ? d0 + 1.0D + 0.01D : d0 - 0.01D);
                            d7 = z + (d4 < 0.0D ? d1 - 0.01D : d1 + 1.0D + 0.01D);
                            d8 = d6 + d5;
                            d9 = d7 - d4;
                            break;
                        default:
                            d6 = x + (d4 < 0.0D ? d0 + 1.0D + 0.01D : d0 - 0.01D);
                            d7 = z + (d5 < 0.0D ? d1 + 1.0D + 0.01D : d1 - 0.01D);
                            d8 = d6 + d4;
                            d9 = d7 + d5;
                    }

                    // Texture and lighting are switched off so the lines show their vertex
                    // colours, and source-alpha blending makes zero-alpha vertices invisible.
                    Tessellator renderContext = minecraft.tessellator;
                    BufferBuilder bufferbuilder = renderContext.getBuffer();
                    GlStateManager.pushState();
                    GlStateManager.disableTexture2D();
                    GlStateManager.disableLighting();
                    GlStateManager.enableBlend();
                    GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
                    setLightmapDisabled(true);

                    // SAVE always shows the box; LOAD shows it only when isShowBoundingBox is
                    // true. The three numbers become drawBoxOutline's startAlpha, midAlpha and
                    // endAlpha.
                    if (entity.getMode() == StructureMode.SAVE || entity.isShowBoundingBox())
                    {
                        // Outer bounding box
                        drawBoxOutline(renderContext, bufferbuilder, d6, d2, d7, d8, d3, d9, 255, 223, 127);
                    }

                    // Both passes walk the same blocks. The renderWhite pass draws 3-wide lines in
                    // colour 0,0,0, and the second pass then draws 1-wide coloured lines at the
                    // same positions.
                    if (entity.getMode() == StructureMode.SAVE && entity.isShowAir())
                    {
                        renderBlockMarkers(entity, x, y, z, blockpos, renderContext, bufferbuilder, true);
                        renderBlockMarkers(entity, x, y, z, blockpos, renderContext, bufferbuilder, false);
                    }

                    setLightmapDisabled(false);
                    GlStateManager.lineWidth(1.0F);
                    GlStateManager.enableTexture2D();
                    GlStateManager.enableLighting();
                    GlStateManager.popState();
                    GlStateManager.depthMask(true);
                    GlStateManager.enableDepth();
                }
            }
        }
    }

    /**
     * Marks each air or structure-void block in a region that starts at getStructurePos plus pos
     * and spans getSize; every mark goes into one line strip, which is drawn once at the end.
     */
    private void renderBlockMarkers(StructureBlockEntity entity, double x, double y, double z, BlockPos2 pos, Tessellator renderContext, BufferBuilder bufferBuilder, boolean renderWhite)
    {
        GlStateManager.lineWidth(renderWhite ? 3.0F : 1.0F);
        bufferBuilder.begin(3, VertexFormats.lineFormat);
        World2 world = entity.getWorld();
        BlockVector blockpos2 = entity.getStructurePos();
        BlockVector blockpos3 = blockpos2.offsetByVector(pos);
        // The far corner is start plus size minus 1 on each axis, e.g. start X 10 and size X 3
        // give 12.
        Iterable<MutableBlockVector> iterable = BlockVector.allInBox(blockpos3, blockpos3.offsetByVector(entity.getSize()).offsetBy(-1, -1, -1));

        for (BlockPos2 blockpos4 : iterable)
        {
            MutableBlockState blockstate = world.getBlockState(blockpos4);
            // Only the default states match, and they are compared by identity.
            boolean flag = blockstate == Blocks.AIR.getDefaultState();
            boolean flag1 = blockstate == Blocks.STRUCTURE_VOID.getDefaultState();

            if (flag || flag1)
            {
                float f = 0.45F;
                int i = blockpos2.x;
                int j = blockpos2.y;
                int k = blockpos2.z;
                int l = blockpos4.x;
                int i1 = blockpos4.y;
                int j1 = blockpos4.z;
                // Marker cubes span 0.45 to 0.55 inside the block, measured from getStructurePos,
                // and air cubes grow by 0.05 each way. E.g. a block 2 further along X than
                // getStructurePos, with x 0, gives 2.40 to 2.60.
                float f1 = flag ? 0.05F : 0.0F;
                double d0 = (double)((float)(l - i) + f) + x - f1;
                double d1 = (double)((float)(i1 - j) + f) + y - f1;
                double d2 = (double)((float)(j1 - k) + f) + z - f1;
                double d3 = (double)((float)(l - i) + 0.55F) + x + f1;
                double d4 = (double)((float)(i1 - j) + 0.55F) + y + f1;
                double d5 = (double)((float)(j1 - k) + 0.55F) + z + f1;

                // Colour is 0,0,0 in the renderWhite pass; otherwise air is light blue and
                // structure void is red.
                if (renderWhite)
                {
                    BoxRenderer.drawBox(bufferBuilder, d0, d1, d2, d3, d4, d5, 0.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (flag)
                {
                    BoxRenderer.drawBox(bufferBuilder, d0, d1, d2, d3, d4, d5, 0.5F, 0.5F, 1.0F, 1.0F);
                }
                else
                {
                    BoxRenderer.drawBox(bufferBuilder, d0, d1, d2, d3, d4, d5, 1.0F, 0.25F, 0.25F, 1.0F);
                }
            }
        }

        renderContext.draw();
    }

    /**
     * Draws all 12 box edges as one line strip, retracing three edges to reach the rest. midAlpha
     * and endAlpha are used as colour channels and startAlpha as alpha. With render's values, the
     * vertices at the min corner and at the max-X end of the first edge lean red, blue and green.
     * The first and last vertices repeat a corner with alpha 0, so they add no visible segment.
     */
    private void drawBoxOutline(Tessellator renderContext, BufferBuilder bufferBuilder, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, int startAlpha, int midAlpha, int endAlpha)
    {
        GlStateManager.lineWidth(2.0F);
        bufferBuilder.begin(3, VertexFormats.lineFormat);
        bufferBuilder.pos(minX, minY, minZ).color((float)midAlpha, (float)midAlpha, (float)midAlpha, 0.0F).endVertex();
        bufferBuilder.pos(minX, minY, minZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, minY, minZ).color(midAlpha, endAlpha, endAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, minY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(minX, minY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(minX, minY, minZ).color(endAlpha, endAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(minX, maxY, minZ).color(endAlpha, midAlpha, endAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, maxY, minZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, maxY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(minX, maxY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(minX, maxY, minZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(minX, maxY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(minX, minY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, minY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, maxY, maxZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, maxY, minZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, minY, minZ).color(midAlpha, midAlpha, midAlpha, startAlpha).endVertex();
        bufferBuilder.pos(maxX, minY, minZ).color((float)midAlpha, (float)midAlpha, (float)midAlpha, 0.0F).endVertex();
        renderContext.draw();
        GlStateManager.lineWidth(1.0F);
    }

    /**
     * Returns true for every structure block entity.
     */
    public boolean shouldRender(StructureBlockEntity entity)
    {
        return true;
    }
}
