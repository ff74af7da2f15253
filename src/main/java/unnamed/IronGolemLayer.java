/*
 * Draws the red flower block at the golem's right arm whenever its flower timer is non-zero,
 * tilting it by the arm angle the model holds for this frame.
 */
package unnamed;

/**
 * The poppy an iron golem offers, drawn in its right hand while the flower timer runs.
 */
public class IronGolemLayer implements LayerRenderer<EntityLivingBase2> {
    private final IronGolemRenderer renderer;

    public IronGolemLayer(IronGolemRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        IronGolem golem = (IronGolem) entity;
        if (golem.getFlowerTimer() == 0) {
            return;
        }
        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();
        // Converts the arm's X angle from radians to degrees and adds 5, so the flower swings with
        // the arm.
        GlStateManager.rotate(5.0F + 180.0F * ((IronGolemModel) this.renderer.getModel()).rightArm.rotateAngleX / (float) Math.PI, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(-0.9375F, -0.625F, -0.9375F);
        GlStateManager.scale(0.5F, -0.5F, 0.5F);
        int light = golem.getBrightnessForRender();
        // Splits the packed brightness into its low and high 16-bit halves as the two lightmap
        // coordinates.
        GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float) (light % 65536), (float) (light / 65536));
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.bindTexture(IconRegistry.BLOCK_ATLAS);
        GameClient.getInstance().getBlockRenderDispatcher().renderBlockAnimated(Blocks.RED_FLOWER.getDefaultState(), 1.0F);
        // Popping the matrix and turning rescaling off restore the GL state for the next layer.
        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
