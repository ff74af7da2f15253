/*
 * A render layer that draws a non-armor item from the head slot as a head item model. It follows
 * the head part's transform and adjusts for sneaking and child size. All of the drawing runs
 * inside one matrix push and pop, so the transforms don't leak into other layers.
 */
package unnamed;

/**
 * What a player wears in the head slot that is not a helmet (a pumpkin, a block, an item), drawn
 * on the head part.
 */
public class HeadItemLayer implements LayerRenderer<EntityLivingBase2> {
    private final GameClient client;
    private final ModelPart head;

    public HeadItemLayer(GameClient client, ModelPart head) {
        this.client = client;
        this.head = head;
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack2 stack = entity.getItemStackFromSlot(EquipmentSlot.HEAD);
        if (stack.isEmpty() || stack.getItem() instanceof ArmorItem) {
            return;
        }
        GlStateManager.pushMatrix();
        if (entity.isSneaking()) {
            GlStateManager.translate(0.0F, 0.2F, 0.0F);
        }
        // A child's item is scaled to 70%. The first translate is in unscaled units and the second
        // runs after the scale, so it moves only 70% as far.
        if (entity.isChild()) {
            GlStateManager.translate(0.0F, 0.5F * scale, 0.0F);
            GlStateManager.scale(0.7F, 0.7F, 0.7F);
            GlStateManager.translate(0.0F, 16.0F * scale, 0.0F);
        }
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // Moves into the head part's pose; 0.0625 is the model scale, 1/16.
        this.head.postRender(0.0625F);
        GlStateManager.translate(0.0F, -0.25F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        // Shrinks the item to 0.625 and mirrors y and z, which together with the 180-degree turn
        // about y sets how it sits on the head.
        GlStateManager.scale(0.625F, -0.625F, -0.625F);
        this.client.getItemRenderer().renderItemModel(stack, entity, TransformType.HEAD, false);
        GlStateManager.popMatrix();
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
