/*
 * Draws the cape as one layer of the player renderer. It draws only when the player has a cape
 * texture, is not invisible, shows the cape skin layer and has no elytra in the chest slot. The
 * model part is built once in the constructor. Each call binds the texture, pushes a matrix, tilts
 * the part and pops the matrix, so later layers are unaffected.
 */
package unnamed;

/**
 * The player's cape: a 10x16 plate hanging from the shoulders, swinging back as the player moves.
 */
public class CapeLayer implements LayerRenderer<EntityLivingBase2> {
    private final PlayerRenderer renderer;
    private final ModelPart cape;

    public CapeLayer(PlayerRenderer renderer) {
        this.renderer = renderer;
        // The box spans x from -5 to 5, so it is centred on the body.
        this.cape = new ModelPart(GameClient.getInstance(), null, 0, 0).setTextureSize(64, 32);
        this.cape.addBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, 0.0F);
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ClientPlayerBase player = (ClientPlayerBase) entity;
        NamespacedId texture = player.getCapeTexture();
        if (texture == null || player.isInvisible() || !player.isWearing(SkinLayer.CAPE)) {
            return;
        }
        if (player.getItemStackFromSlot(EquipmentSlot.CHEST).getItem() == Items.ELYTRA) {
            return;
        }
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.bindTexture(texture);
        GlStateManager.pushMatrix();
        // Moves the pivot 0.125 along z before the rotations.
        GlStateManager.translate(0.0F, 0.0F, 0.125F);
        // Lifted back by the walking speed, and a little more when sneaking.
        float lift = 6.0F + MathHelper.clamp(limbSwingAmount * 100.0F, 0.0F, 110.0F);
        if (player.isSneaking()) {
            lift += 25.0F;
        }
        GlStateManager.rotate(lift, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        // Rendered at scale 0.0625, that is 1/16.
        this.cape.render(0.0625F);
        GlStateManager.popMatrix();
    }

    @Override
    public boolean shouldCombineTextures() {
        // Returns false for every entity.
        return false;
    }
}
