/*
 * Renders silverfish with their own model, a small shadow setting and a fixed texture, and sets
 * the death tip angle.
 */
package unnamed;

public class SilverfishRenderer extends LeashingMobRenderer<Silverfish> {

    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/silverfish.png");

    public SilverfishRenderer(RenderManager renderManager) {
        super(renderManager, new SilverfishModel(renderManager.minecraft), 0.3F);
    }

    @Override
    protected float getDeathMaxRotation(Silverfish silverfish) {
        return 180.0F;
    }

    @Override
    protected NamespacedId getEntityTexture(Silverfish silverfish) {
        return TEXTURE;
    }

}
