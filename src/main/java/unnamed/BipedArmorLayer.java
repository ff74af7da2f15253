/*
 * Draws the enchantment glint over each enchanted armour piece the entity wears. For each of the
 * four armour slots, it copies scale, sneak and visibility from the renderer's body model onto one
 * of its own two models. It then shows only the parts that slot covers and hands that model to
 * renderGlint. renderGlint changes shared GL state for two scrolling passes and sets it back
 * afterwards, so the next layer starts from plain settings.
 */
package unnamed;

/**
 * The enchantment shimmer over a player's enchanted armour: the armour models drawn again with
 * the glint texture, blended additively and scrolling over time.
 */
public class BipedArmorLayer implements LayerRenderer<EntityLivingBase2> {
    private static final NamespacedId GLINT = new NamespacedId("textures/misc/enchanted_item_glint.png");
    private final PlayerRenderer renderer;
    private final PlayerModel inner;
    private final PlayerModel outer;

    public BipedArmorLayer(PlayerRenderer renderer) {
        this.renderer = renderer;
        GameClient client = GameClient.getInstance();
        this.inner = new PlayerModel(client, 0.5F, 0.0F, 64, 32) {
        };
        this.outer = new PlayerModel(client, 1.0F, 0.0F, 64, 32) {
        };
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack2 stack = entity.getItemStackFromSlot(slot);
            if (!(stack.getItem() instanceof ArmorItem) || !stack.isItemEnchanted()) {
                continue;
            }
            // Leggings use the model built with 0.5F; every other slot uses the one built with
            // 1.0F.
            PlayerModel model = slot == EquipmentSlot.LEGS ? this.inner : this.outer;
            HumanoidModel2 body = this.renderer.getModel();
            // Copying these from the body model keeps the glint posed and scaled like the body it
            // covers.
            model.scale = body.scale;
            model.isSneak = body.isSneak;
            model.visible = body.visible;
            // Example: a chest piece shows the body and both arms, leggings show the body and both
            // legs, and boots show only the legs.
            model.head.showModel = slot == EquipmentSlot.HEAD;
            model.headwear.showModel = slot == EquipmentSlot.HEAD;
            model.body.showModel = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
            model.rightArm.showModel = slot == EquipmentSlot.CHEST;
            model.leftArm.showModel = slot == EquipmentSlot.CHEST;
            model.rightLeg.showModel = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
            model.leftLeg.showModel = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
            this.renderGlint(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    private void renderGlint(EntityLivingBase2 entity, PlayerModel model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderer.bindTexture(GLINT);
        GlStateManager.enableBlend();
        GlStateManager.depthFunc(514);
        // Depth writes stay off, so the glint leaves the depth buffer as the armour left it.
        GlStateManager.depthMask(false);
        GlStateManager.color(0.5F, 0.5F, 0.5F, 1.0F);
        // The two passes are tilted and scrolled differently: pass 0 rotates 30 degrees and pass 1
        // rotates -30. They scroll by ageInTicks times 0.02 and 0.08, so at age 100 the offsets
        // are 2.0 and 8.0.
        for (int pass = 0; pass < 2; ++pass) {
            GlStateManager.disableLighting();
            GlStateManager.blendFunc(768, 1);
            GlStateManager.color(0.38F, 0.19F, 0.608F, 1.0F);
            GlStateManager.matrixMode(5890);
            GlStateManager.loadIdentity();
            GlStateManager.scale(0.33333334F, 0.33333334F, 0.33333334F);
            GlStateManager.rotate(30.0F - (float) pass * 60.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.translate(0.0F, ageInTicks * (0.001F + (float) pass * 0.003F) * 20.0F, 0.0F);
            GlStateManager.matrixMode(5888);
            model.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            // Resets the blend function after each pass; the next pass sets its own again at the
            // top of the loop.
            GlStateManager.blendFunc(770, 771);
        }
        // Resetting this matrix keeps the glint's scale, rotation and scroll out of later draws
        // that use it.
        GlStateManager.matrixMode(5890);
        GlStateManager.loadIdentity();
        GlStateManager.matrixMode(5888);
        GlStateManager.enableLighting();
        GlStateManager.depthMask(true);
        GlStateManager.depthFunc(515);
        GlStateManager.disableBlend();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
