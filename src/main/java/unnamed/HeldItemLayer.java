/*
 * Layer that draws whatever a living entity holds in each hand. render maps the main and off hand
 * onto the right and left sides using the entity's primary hand. It sets up one shared matrix for
 * child scaling, then renderHeldItem pushes its own matrix per hand, moves it to that arm and
 * hands the stack to the item renderer. Subclasses can override configureModel to find the arm on
 * models other than PlayerModel.
 */
package unnamed;

/**
 * The items in a humanoid's hands, each drawn at its arm.
 */
public class HeldItemLayer implements LayerRenderer<EntityLivingBase2> {
    protected final LivingEntityRenderer renderer;

    public HeldItemLayer(LivingEntityRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.render(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void render(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // For a left-handed entity the main-hand item is drawn at the left arm and the off-hand
        // item at the right arm.
        boolean rightHanded = entity.getPrimaryHand() == HandSide.RIGHT;
        ItemStack2 left = rightHanded ? entity.getHeldItemOffhand() : entity.getHeldItemMainhand();
        ItemStack2 right = rightHanded ? entity.getHeldItemMainhand() : entity.getHeldItemOffhand();
        // Returns before any matrix push when both hands are empty, so nothing needs popping.
        if (left.isEmpty() && right.isEmpty()) {
            return;
        }
        GlStateManager.pushMatrix();
        // Children get half scale and are shifted down by 0.75, so the items follow the smaller
        // body.
        if (this.renderer.getModel().isChild) {
            GlStateManager.translate(0.0F, 0.75F, 0.0F);
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
        }
        // Each call pushes and pops its own matrix, so the right hand's arm transform does not
        // leak into the left hand's.
        this.renderHeldItem(entity, right, TransformType.THIRD_PERSON_RIGHT_HAND, HandSide.RIGHT);
        this.renderHeldItem(entity, left, TransformType.THIRD_PERSON_LEFT_HAND, HandSide.LEFT);
        GlStateManager.popMatrix();
    }

    private void renderHeldItem(EntityLivingBase2 entity, ItemStack2 stack, TransformType transform, HandSide side) {
        if (stack.isEmpty()) {
            return;
        }
        GlStateManager.pushMatrix();
        // Sneaking lowers the item by 0.2.
        if (entity.isSneaking()) {
            GlStateManager.translate(0.0F, 0.2F, 0.0F);
        }
        this.configureModel(side);
        this.renderer.translateModel();
        // From the shoulder down to the hand, item pointing forward.
        GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        boolean left = side == HandSide.LEFT;
        // The sideways offset of plus or minus 1/16 mirrors the grip position between the two
        // hands.
        GlStateManager.translate((float) (left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        GameClient.getInstance().getItemRenderer().renderItemModel(stack, entity, transform, left);
        GlStateManager.popMatrix();
    }

    /** Moves the matrix to the hand on the given side. */
    protected void configureModel(HandSide side) {
        ModelBase model = this.renderer.getModel();
        // For any other model no arm transform is applied, so the item is drawn from the layer's
        // starting matrix; 0.0625 is 1/16, the model's scale per unit.
        if (model instanceof PlayerModel) {
            ((PlayerModel) model).getArmForSide(side).postRender(0.0625F);
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
