/*
 * Draws a block that a piston is moving, offset by the piston's current progress. render casts to
 * PistonMovingBlockEntity and calls renderMovingPiston. That method binds the block atlas, sets
 * blending and lighting, batches the block models into the client's tessellator buffer under a
 * translation, and draws them once. renderBlockModel looks up the baked model for a state and
 * hands it to the model renderer, together with the zero vector held in the offset field.
 */
package unnamed;

public final class PistonRenderer extends BlockEntityRenderer2
{
    private final Vec3 offset = new Vec3(0.0D, 0.0D, 0.0D);
    public PistonRenderer(GameClient client) {
        super(client);
    }

    public void renderMovingPiston(PistonMovingBlockEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        BlockVector blockPos = te.getPos();
        MutableBlockState state = te.getPistonState();
        Block2 block = state.getOwnerBlock();
        // Nothing is drawn for air, or once the extension progress reaches 1.
        if(state.getMaterial() != BlockMaterial.AIR && te.getExtendedProgress(partialTicks) < 1.0F) {
            Tessellator tess = this.client.tessellator;
            BufferBuilder bufferBuilder = tess.getBuffer();
            this.bindTexture(IconRegistry.BLOCK_ATLAS);
            RenderHelper.enableStandardItemLighting();
            GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
            GlStateManager.enableBlend();
            GlStateManager.enableRescaleNormal();
            if(GameClient.isSmoothLighting()) {
                GlStateManager.shadeModel(7425);
            } else {
                GlStateManager.shadeModel(7424);
            }

            bufferBuilder.begin(7, VertexFormats.blockFormat);
            // The model renderer emits vertices at block coordinates, so subtracting blockPos
            // makes the output camera-relative. The piston offset for this partial tick then
            // shifts it to its moving position.
            bufferBuilder.setTranslation(x - blockPos.x + te.getOffsetX(partialTicks), y - blockPos.y + te.getOffsetY(partialTicks), z - blockPos.z + te.getOffsetZ(partialTicks));
            World2 w = this.getWorld();
            Vec3 offs = this.offset;
            // A moving piston head is drawn with SHORT set while progress is at most 0.25.
            if(block == Blocks.PISTON_HEAD && te.getExtendedProgress(partialTicks) <= 0.25F) {
                this.renderBlockModel(offs, blockPos, state.withPropertyValue(PistonHeadBlock.SHORT, Boolean.TRUE), bufferBuilder, w, true);
            } else if(te.isSource() && !te.isExtending()) {
                PistonType pistontype = block == Blocks.STICKY_PISTON?PistonType.STICKY: PistonType.DEFAULT;
                MutableBlockState iblockstate1 = Blocks.PISTON_HEAD.getDefaultState().withPropertyValue(BlockStateProperties.TYPE, pistontype).withPropertyValue(BlockStateProperties.FACING, state.getPropertyValue(PistonBaseBlock.FACING));
                iblockstate1 = iblockstate1.withPropertyValue(PistonHeadBlock.SHORT, Boolean.valueOf(te.getExtendedProgress(partialTicks) >= 0.5F));
                this.renderBlockModel(offs, blockPos, iblockstate1, bufferBuilder, w, true);
                bufferBuilder.setTranslation(x - blockPos.x, y - blockPos.y, z - blockPos.z);
                state = state.withPropertyValue(BlockStateProperties.EXTENDED, Boolean.TRUE);
                this.renderBlockModel(offs, blockPos, state, bufferBuilder, w, true);
            } else {
                // Any other moving block is drawn unchanged, with neighbour checks off.
                this.renderBlockModel(offs, blockPos, state, bufferBuilder, w, false);
            }

            // The translation is reset before drawing so that later users of the same buffer start
            // without it.
            bufferBuilder.setTranslation(0.0, 0.0, 0.0);
            tess.draw();
            RenderHelper.disableStandardItemLighting();
        }
    }

    private void renderBlockModel(Vec3 offset, BlockVector blockPos, MutableBlockState state, BufferBuilder bufferBuilder, World2 w, boolean checkNeighbours) {
        BlockRenderDispatcher blockrendererdispatcher = this.client.getBlockRenderDispatcher();
        blockrendererdispatcher.getModelRenderer().renderModel(offset, w, blockrendererdispatcher.getBakedModel(state), state, blockPos, bufferBuilder, checkNeighbours);
    }

    @Override
    public void render(TileEntity2 tileEntity,
                       double x, double y, double z,
                       float partialTicks, int destroyStage, float alpha) {
        renderMovingPiston((PistonMovingBlockEntity) tileEntity, x, y, z, partialTicks, destroyStage, alpha);
    }
}
