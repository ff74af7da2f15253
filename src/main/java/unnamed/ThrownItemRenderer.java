/*
 * Draws the entity's item as a ground item in a frame turned toward the camera, then hands over to
 * the base renderer. Subclasses only choose the stack.
 */
package unnamed;

/**
 * Thrown items (potions, eggs, ...): the item as a flat sprite that always faces the camera.
 */
public abstract class ThrownItemRenderer<T extends Entity2> extends EntityRenderer<T> {
    protected final BaseItem item;

    public ThrownItemRenderer(RenderManager renderManager, BaseItem item, DroppedItemRenderer itemRenderer) {
        super(renderManager);
        this.item = item;
    }

    public abstract ItemStack2 getStackToRender(T entity);

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, (float) z);
        GlStateManager.enableRescaleNormal();
        // Undoing the camera's yaw and then its pitch makes the item face the viewer. The pitch
        // sign flips in the view mode where thirdPersonView is 2.
        GlStateManager.rotate(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate((float) (GameSettings.thirdPersonView == 2 ? -1 : 1) * this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        // The half turn makes the item's front face the camera.
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        this.bindTexture(IconRegistry.BLOCK_ATLAS);
        // In outline mode the item is drawn in its team colour.
        if (this.renderOutlines) {
            GlStateManager.enableColorMaterial();
            GlStateManager.enableOutlineMode(this.getTeamColor(entity));
        }
        this.renderManager.minecraft.getItemRenderer().renderItem(this.getStackToRender(entity), TransformType.GROUND);
        if (this.renderOutlines) {
            GlStateManager.disableOutlineMode();
            GlStateManager.disableColorMaterial();
        }
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        // Runs after popMatrix, so the base renderer draws outside the turned frame.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(T entity) {
        return IconRegistry.BLOCK_ATLAS;
    }
}
