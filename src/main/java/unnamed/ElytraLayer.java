/*
 * Runs for each entity drawn, but acts only when the chest slot holds an elytra. It picks a
 * texture, binds it through the owning player renderer, and draws the elytra model with the same
 * child flag as that renderer's model so the sizes match. Entities that are not players always get
 * the plain texture.
 */
package unnamed;

/**
 * Elytra worn in the chest slot, textured with the player's elytra texture or the plain one.
 */
public class ElytraLayer implements LayerRenderer<EntityLivingBase2> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/elytra.png");
    private final PlayerRenderer renderer;
    private final ModelElytra model;

    public ElytraLayer(PlayerRenderer renderer) {
        this.renderer = renderer;
        this.model = new ModelElytra(GameClient.getInstance());
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack2 stack = entity.getItemStackFromSlot(EquipmentSlot.CHEST);
        if (stack.getItem() != Items.ELYTRA) {
            return;
        }
        // Resets the tint to white so a colour left by earlier drawing does not carry into the
        // wings.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The choice goes in this order: the player's own elytra texture, then the cape if one is
        // loaded and worn, then the plain texture.
        NamespacedId texture = TEXTURE;
        if (entity instanceof ClientPlayerBase) {
            ClientPlayerBase player = (ClientPlayerBase) entity;
            if (player.getElytraTexture() != null) {
                texture = player.getElytraTexture();
            } else if (player.getCapeTexture() != null && player.isWearing(SkinLayer.CAPE)) {
                texture = player.getCapeTexture();
            }
        }
        this.renderer.bindTexture(texture);
        GlStateManager.pushMatrix();
        // The 0.125 shift along z sits inside a push/pop pair, so it does not leak into later
        // layers.
        GlStateManager.translate(0.0F, 0.0F, 0.125F);
        // Copied every frame because the renderer's model may change its child flag between
        // entities.
        this.model.isChild = this.renderer.getModel().isChild;
        this.model.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager.popMatrix();
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
