/*
 * Renders one extra textured pass over the six given model parts inside a scaled matrix. The
 * texture is read from the shared config on every frame.
 */
package unnamed;

/**
 * Draws the configured cosmetic texture as an extra layer over the player's head, body, arms and
 * legs (the same model parts, slightly enlarged).
 */
public class CosmeticLayer implements LayerRenderer<EntityLivingBase2> {
    /**
     * Applied to all parts so that the layer sits just outside the base model.
     */
    private static final float INFLATE = 1.05F;

    private final CosmeticConfig config;
    private final ModelPart[] parts;

    public CosmeticLayer(CosmeticConfig config, ModelPart head, ModelPart body, ModelPart rightArm, ModelPart leftArm, ModelPart rightLeg, ModelPart leftLeg) {
        this.config = config;
        this.parts = new ModelPart[]{head, body, rightArm, leftArm, rightLeg, leftLeg};
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        NamespacedId texture = this.config.texture;
        // Checked on every call, so clearing config.texture hides the layer on the next frame.
        if (texture == null || entity.isInvisible()) {
            return;
        }
        GameClient.getInstance().getTextureManager().bindTexture(texture);
        GlStateManager.pushMatrix();
        GlStateManager.scale(INFLATE, INFLATE, INFLATE);
        for (ModelPart part : this.parts) {
            part.render(scale);
        }
        // Popping undoes the scale, so later layers draw at normal size.
        GlStateManager.popMatrix();
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
