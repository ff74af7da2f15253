/*
 * Draws a second SlimeModel, built with texture offset 0, over the slime, turning blending and
 * normal normalizing on for the draw and off again after it.
 */
package unnamed;

/**
 * The translucent outer cube of a slime, drawn blended over its inner body.
 */
public class SlimeGelLayer implements LayerRenderer<EntityLivingBase2> {
    private final SlimeRenderer renderer;
    private final ModelBase model;

    public SlimeGelLayer(SlimeRenderer renderer) {
        this.renderer = renderer;
        this.model = new SlimeModel(GameClient.getInstance(), 0);
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Invisible slimes get no outer cube at all.
        if (entity.isInvisible()) {
            return;
        }
        // The colour is reset to opaque white so the layer draws in the texture's own colours.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.enableNormalize();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        this.model.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager.disableBlend();
        GlStateManager.disableNormalize();
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
