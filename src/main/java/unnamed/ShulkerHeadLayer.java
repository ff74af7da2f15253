/*
 * Draws a shulker's head as a separate render layer. The matrix is first reoriented for the face
 * the shulker is attached to, then the head part of the renderer's model is aimed by yaw and
 * pitch, textured by the shulker's colour and drawn. The push and pop keep these transforms from
 * leaking into later layers. The generic layer entry point casts to a shulker and forwards here.
 */
package unnamed;

final class ShulkerHeadLayer implements LayerRenderer {
    /**
     * The owning renderer, which supplies the model, its head part and texture binding.
     */
    final ShulkerBoxRenderer renderer;

    ShulkerHeadLayer(ShulkerBoxRenderer renderer) {
        this.renderer = renderer;
    }

    public void doRenderLayer(EntityShulker shulker, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        GlStateManager.pushMatrix();

        // orient the head to the face the shulker is attached to
        switch (shulker.getAttachFace()) {
            case EAST:
                GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.translate(1.0F, -1.0F, 0.0F);
                GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                break;
            case WEST:
                GlStateManager.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.translate(-1.0F, -1.0F, 0.0F);
                GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                break;
            case NORTH:
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.translate(0.0F, -1.0F, -1.0F);
                break;
            case SOUTH:
                GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.translate(0.0F, -1.0F, 1.0F);
                break;
            case UP:
                GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.translate(0.0F, -2.0F, 0.0F);
                break;
            // Any face not listed leaves the matrix as it is.
            default:
                break;
        }

        ModelPart head = renderer.getModel().head;
        // Degrees become radians through π/180; a 90-degree yaw gives about 1.571.
        head.rotateAngleY = netHeadYaw * 0.017453292F;
        head.rotateAngleX = headPitch * 0.017453292F;
        // The colour's metadata indexes the colour texture table, so each colour binds its own
        // head texture.
        renderer.bindTexture(ShulkerTextures.colorTextures[shulker.getColor().getMetadata()]);
        head.render(scale);
        GlStateManager.popMatrix();
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        doRenderLayer((EntityShulker) entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

}
