/*
 * Renders any entity as a single fixed item. Each frame it builds a one-item stack, turns it
 * toward the camera, and draws it with the ground transform through the given ItemRenderer, all
 * inside a pushed matrix.
 */
package unnamed;

/**
 * Draws an item model as a flat sprite that faces the camera, then defers to the base entity
 * renderer.
 */
public class ItemSpriteRenderer extends EntityRenderer<Entity2> {
    /**
     * The item every rendered entity shows, whatever the entity is.
     */
    protected final BaseItem entityModel;
    private final ItemRenderer shadowManager;

    public ItemSpriteRenderer(RenderManager renderManager, BaseItem model, ItemRenderer shadow) {
        super(renderManager);
        entityModel = model;
        shadowManager = shadow;
    }

    @Override
    public void doRender(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Every transform below stays between this push and the popMatrix, so none of it reaches
        // other renderers.
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, (float) z);
        GlStateManager.enableRescaleNormal();
        int mainHandSide = GameSettings.mainHand;
        // The sign is -1 when GameSettings.mainHand is 2 and +1 otherwise; it flips the pitch
        // rotation below.
        int offhandSide = mainHandSide == 2 ? -1 : 1;
        // face the camera
        GlStateManager.rotate(-renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate((float) offhandSide * renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        // A half turn about Y after the camera rotations flips which side of the flat model faces
        // the viewer.
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        // Bound before the draw; getEntityTexture reports the same atlas.
        bindTexture(IconRegistry.BLOCK_ATLAS);

        // The lightmap is set only around the model draw and restored right after, so later draws
        // get normal lighting.
        if (renderOutlines) {
            GlStateManager.disableLighting();
            GlStateManager.setBrightness(getBrightnessForRender(entity));
        }
        // GROUND selects the model's ground display transform, and getModel supplies a fresh
        // one-item stack for each draw.
        shadowManager.renderItem(getModel(entity), TransformType.GROUND);
        if (renderOutlines) {
            GlStateManager.enableLighting();
            GlStateManager.restoreLightmap();
        }

        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        // This runs after popMatrix, so the base renderer gets the caller's matrix, not the
        // rotated one.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    public ItemStack2 getModel(Entity2 entity) {
        // Each call builds a new stack.
        return new ItemStack2(entityModel);
    }

    @Override
    protected NamespacedId getEntityTexture(Entity2 entity) {
        return IconRegistry.BLOCK_ATLAS;
    }
}
