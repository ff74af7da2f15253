/*
 * Layer that draws the four armour slots in the order chest, legs, feet, head. The two armour
 * models are built on first use and then shared by every slot. For each piece the layer copies the
 * wearer's pose state into a model, shows only the parts that slot covers, binds that material's
 * texture and draws. Leather is drawn twice: once tinted with the stack's colour, then with the
 * untinted overlay texture.
 */
package unnamed;

/**
 * Worn armour: the inner model (slightly inflated) for the leggings, the outer one for helmet,
 * chestplate and boots, posed like the wearer and textured per material; leather is dyed.
 */
public class HumanoidArmorLayer implements LayerRenderer<EntityLivingBase2> {
    protected final LivingEntityRenderer renderer;
    protected PlayerModel innerArmor;
    protected PlayerModel outerArmor;

    public HumanoidArmorLayer(LivingEntityRenderer renderer) {
        this.renderer = renderer;
    }

    protected void initArmor() {
        GameClient client = GameClient.getInstance();
        // The inner model uses 0.5 inflation and the outer 1.0, so a chestplate sits outside the
        // leggings; both use a 64 by 32 texture.
        this.innerArmor = new PlayerModel(client, 0.5F, 0.0F, 64, 32) {
        };
        this.outerArmor = new PlayerModel(client, 1.0F, 0.0F, 64, 32) {
        };
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (this.innerArmor == null) {
            // Built on first use: subclasses' initArmor reads fields their constructors set after super().
            this.initArmor();
        }
        this.renderPiece(entity, EquipmentSlot.CHEST, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        this.renderPiece(entity, EquipmentSlot.LEGS, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        this.renderPiece(entity, EquipmentSlot.FEET, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        this.renderPiece(entity, EquipmentSlot.HEAD, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    private void renderPiece(EntityLivingBase2 entity, EquipmentSlot slot, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack2 stack = entity.getItemStackFromSlot(slot);
        // Slots holding something other than armour are skipped.
        if (!(stack.getItem() instanceof ArmorItem)) {
            return;
        }
        ArmorItem armor = (ArmorItem) stack.getItem();
        // Armour in a slot it doesn't belong to, such as a helmet in the chest slot, is also
        // skipped.
        if (armor.getEquipmentSlot() != slot) {
            return;
        }
        boolean legs = slot == EquipmentSlot.LEGS;
        PlayerModel model = legs ? this.innerArmor : this.outerArmor;
        ModelBase body = this.renderer.getModel();
        // The armour model copies the wearer's scale, visibility, child flag and, for player
        // models, arm poses and sneaking, so it moves with the body.
        model.scale = body.scale;
        model.visible = body.visible;
        model.isChild = body.isChild;
        if (body instanceof PlayerModel) {
            PlayerModel wearer = (PlayerModel) body;
            model.leftArmPose = wearer.leftArmPose;
            model.rightArmPose = wearer.rightArmPose;
            model.isSneak = wearer.isSneak;
        }
        model.renderItem(entity, limbSwing, limbSwingAmount, partialTicks);
        // The same model serves several slots, so visibility is reset for every piece rather than
        // kept from the last one.
        this.setVisibility(model, slot);
        String material = armor.getMaterial().getName();
        GameClient client = GameClient.getInstance();
        // For a material named iron this gives textures/models/armor/iron_layer_1; leggings always
        // use layer_2.
        String base = "textures/models/armor/" + material + "_layer_" + (legs ? 2 : 1);
        client.getTextureManager().bindTexture(new NamespacedId(base + ".png"));
        if (armor.getMaterial() == ArmorTier.LEATHER) {
            int color = armor.getColor(stack);
            // Takes the 0xRRGGBB colour apart: 0x8040FF gives red 128/255 (about 0.50), green
            // 64/255 (about 0.25) and blue 1.0.
            GlStateManager.color((float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F, (float) (color & 255) / 255.0F, 1.0F);
            model.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            // The overlay is bound here and drawn by the untinted render below.
            client.getTextureManager().bindTexture(new NamespacedId(base + "_overlay.png"));
        }
        // Resets the colour to white, so the overlay and all later drawing are not tinted.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        model.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /** Shows only the parts the slot covers. */
    protected void setVisibility(PlayerModel model, EquipmentSlot slot) {
        model.head.showModel = slot == EquipmentSlot.HEAD;
        model.headwear.showModel = slot == EquipmentSlot.HEAD;
        // Leggings show the body box as well as the legs, so they cover the waist.
        model.body.showModel = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
        model.rightArm.showModel = slot == EquipmentSlot.CHEST;
        model.leftArm.showModel = slot == EquipmentSlot.CHEST;
        model.rightLeg.showModel = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
        model.leftLeg.showModel = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
