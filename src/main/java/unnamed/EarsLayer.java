/*
 * Draws one small box model twice, once on each side. For each side it turns to the head's yaw and
 * pitch, steps out to the ear's place, then turns back, so only the position follows the head.
 * Only visible players whose name is in a fixed set, and who have a skin, get ears.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Ears on the heads of the listed players, cut from their own skin (the 6x6 area at 24,0) and
 * turned with the head.
 */
public class EarsLayer implements LayerRenderer<EntityLivingBase2> {
    private static final Set<String> EARED = new HashSet<>(Collections.singletonList("deadmau5"));
    private final RenderManager renderManager;
    private final ModelPart ears;

    public EarsLayer(RenderManager renderManager) {
        this.renderManager = renderManager;
        // Texture offset 24,0 on a 64x64 sheet; the box is 6 by 6 pixels and one pixel deep.
        this.ears = new ModelPart(renderManager.minecraft, null, 24, 0).setTextureSize(64, 64);
        this.ears.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, 0.0F);
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!(entity instanceof ClientPlayerBase) || entity.isInvisible()) {
            return;
        }
        ClientPlayerBase player = (ClientPlayerBase) entity;
        if (!EARED.contains(player.getName()) || !player.hasSkin()) {
            return;
        }
        this.renderManager.textureManager.bindTexture(player.getSkinTexture());
        for (int side = 0; side < 2; ++side) {
            // Interpolated head yaw minus interpolated body yaw, so the turn is measured from the
            // body's facing.
            float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks - (player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks);
            float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
            GlStateManager.pushMatrix();
            GlStateManager.rotate(yaw, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
            // Side 0 gives -0.375 and side 1 gives +0.375, which puts one ear on each side.
            GlStateManager.translate(0.375F * (float) (side * 2 - 1), 0.0F, 0.0F);
            GlStateManager.translate(0.0F, -0.375F, 0.0F);
            // Undoing the turns in reverse order leaves the ear placed relative to the head but
            // not tilted with it.
            GlStateManager.rotate(-pitch, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(-yaw, 0.0F, 1.0F, 0.0F);
            // Scaled by 4/3 after the turns, so only the box size changes, not its placement.
            GlStateManager.scale(1.3333334F, 1.3333334F, 1.3333334F);
            // 0.0625 is one sixteenth: one unit per texture pixel.
            this.ears.render(0.0625F);
            GlStateManager.popMatrix();
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
