/*
 * Draws the block state shown by an entity as a block model from the block atlas, placed at the
 * entity's position. The model is skipped when the entity has no state, when the state does not
 * use the MODEL render type, or when the world already holds that very state at the entity's block
 * position. The entity's rotation feeds the model renderer's last argument.
 */
package unnamed;

public class HeldItemRenderer extends EntityRenderer<ItemFrameEntity> {

    private final Vec3 offset;

    public HeldItemRenderer(final RenderManager renderManager) {
        super(renderManager);
        this.offset = new Vec3(0.0, 0.0, 0.0);
        this.shadowSize = 0.5f;
    }

    @Override
    public void doRender(final ItemFrameEntity entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        if (entity.getDisplayedBlockState() == null) {
            return;
        }
        final MutableBlockState state = entity.getDisplayedBlockState();
        if (state.getRenderType() != BlockRenderType2.MODEL) {
            return;
        }
        final World2 world = entity.getWorld();
        // The states are compared with ==, so only the same state object in the world suppresses
        // drawing.
        if (state == world.getBlockState(new BlockVector(entity)) || state.getRenderType() == BlockRenderType2.INVISIBLE) {
            return;
        }
        this.bindTexture(IconRegistry.BLOCK_ATLAS);
        GlStateManager.pushMatrix();
        GlStateManager.enableRescaleNormal();
        final Tessellator renderContext = this.renderManager.renderContext;
        final BufferBuilder buffer = renderContext.getBuffer();
        if (this.renderOutlines) {
            GlStateManager.enableLightmap();
            GlStateManager.setBrightness(this.getBrightnessForRender(entity));
        }
        buffer.begin(7, VertexFormats.blockFormat);
        final BlockVector pos = new BlockVector(entity.posX, entity.getBlockPos().y, entity.posZ);
        // The model is emitted at the world coordinates of pos. This translation brings it back to
        // camera-relative space, shifted half a block in x and z.
        GlStateManager.translate((float)(x - pos.x - 0.5), (float)(y - pos.y), (float)(z - pos.z - 0.5));
        final BlockRenderDispatcher blockRenderDispatcher = this.renderManager.minecraft.getBlockRenderDispatcher();
        blockRenderDispatcher.getModelRenderer().renderModel(this.offset, world, blockRenderDispatcher.getBakedModel(state), state, pos, buffer, false, (long) MathHelper.sin(entity.getRotation()));
        renderContext.draw();
        if (this.renderOutlines) {
            GlStateManager.disableLightmap();
            GlStateManager.restoreLightmap();
        }
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        // The parent's doRender runs only after the block was drawn. Any early return above skips
        // it too.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(final ItemFrameEntity entity) {
        return IconRegistry.BLOCK_ATLAS;
    }

}
