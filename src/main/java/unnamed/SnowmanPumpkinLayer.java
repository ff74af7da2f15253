/*
 * Draws a pumpkin block item on a snow golem's head when the golem is visible and has one, after
 * moving into the head part's frame.
 */
package unnamed;

/**
 * The pumpkin on a snow golem's head, drawn as the block, turned with the head.
 */
public class SnowmanPumpkinLayer implements LayerRenderer<EntityLivingBase2> {
    private final SnowmanRenderer renderer;

    public SnowmanPumpkinLayer(SnowmanRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The cast assumes that every visible entity given to this layer is a SnowGolem.
        if (entity.isInvisible() || !((SnowGolem) entity).hasPumpkin()) {
            return;
        }
        // The push and pop keep the head and pumpkin transforms from leaking into later layers.
        GlStateManager.pushMatrix();
        this.renderer.getModel().head.postRender(0.0625F);
        GlStateManager.translate(0.0F, -0.34375F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        // Scales to 0.625 size with the y and z axes flipped.
        GlStateManager.scale(0.625F, -0.625F, -0.625F);
        GameClient.getInstance().getItemRenderer().renderItemModel(new ItemStack2(Blocks.PUMPKIN, 1), entity, TransformType.HEAD, false);
        GlStateManager.popMatrix();
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
