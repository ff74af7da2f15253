/*
 * Builds and draws a crystal from two copies of one 8-unit glass box and an 8-unit cube, plus an
 * optional 12 by 4 by 12 base. renderBody reuses its animation arguments: limbSwingAmount is the
 * spin angle and ageInTicks a vertical offset, and each later layer is drawn inside the transforms
 * of the one before.
 */
package unnamed;

public final class CrystalModel extends ModelBase {
    public final ModelPart cube;
    public final ModelPart glass;
    /**
     * Null when the model is built with showBase false, so renderBody has to check it before
     * drawing.
     */
    public       ModelPart base;

    public CrystalModel(GameClient client, boolean showBase) {
        glass = new ModelPart(client, this, "glass");
        glass.setTextureOffset(0, 0).addBox(-4, -4, -4, 8, 8, 8);
        cube = new ModelPart(client, this, "cube");
        cube.setTextureOffset(32, 0).addBox(-4, -4, -4, 8, 8, 8);

        if (showBase) {
            base = new ModelPart(client, this, "base");
            base.setTextureOffset(0, 16).addBox(-6, 0, -6, 12, 4, 12);
        }
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        GlStateManager.pushMatrix();
        GlStateManager.scale(2, 2, 2);
        GlStateManager.translate(0, -0.5F, 0);

        // The base is drawn before the spin and lift below, so it stays still while the crystal
        // turns and rises.
        if (base != null) {
            base.render(scale);
        }

        GlStateManager.rotate(limbSwingAmount, 0, 1, 0);
        GlStateManager.translate(0, 0.8F + ageInTicks, 0);
        GlStateManager.rotate(60, 0.7071F, 0, 0.7071F);
        glass.render(scale);

        // Transforms accumulate, so the second glass is 0.875 and the cube 0.875 × 0.875 ≈ 0.766
        // the size of the first glass, each turned once more.
        GlStateManager.scale(0.875F, 0.875F, 0.875F);
        GlStateManager.rotate(60, 0.7071F, 0, 0.7071F);
        GlStateManager.rotate(limbSwingAmount, 0, 1, 0);
        glass.render(scale);

        GlStateManager.scale(0.875F, 0.875F, 0.875F);
        GlStateManager.rotate(60, 0.7071F, 0, 0.7071F);
        GlStateManager.rotate(limbSwingAmount, 0, 1, 0);
        cube.render(scale);

        GlStateManager.popMatrix();
    }
}
