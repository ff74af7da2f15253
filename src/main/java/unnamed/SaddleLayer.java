/*
 * Drawn by the pig renderer for each pig: when the pig is saddled, it binds the saddle texture and
 * renders a second pig model built with 0.5 as its size argument. The entity is cast to Pig, so
 * this layer only fits pig renderers.
 */
package unnamed;

/**
 * The saddle on a saddled pig: the pig model again, slightly inflated, with the saddle texture.
 */
public class SaddleLayer implements LayerRenderer<EntityLivingBase2> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/pig/pig_saddle.png");
    private final PigRenderer renderer;
    private final PigModel model;

    public SaddleLayer(PigRenderer renderer) {
        this.renderer = renderer;
        this.model = new PigModel(GameClient.getInstance(), 0.5F);
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (((Pig) entity).isSaddled()) {
            this.renderer.bindTexture(TEXTURE);
            // Copies the child flag from the renderer's model on each draw, so the saddle model
            // takes the same child or adult form as the pig.
            this.model.isChild = this.renderer.getModel().isChild;
            this.model.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
