/*
 * Renders snow golems with the snowman model, a fixed texture and a pumpkin layer, and exposes the
 * model with its concrete type.
 */
package unnamed;

public class SnowmanRenderer extends LeashingMobRenderer<SnowGolem> {

    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/snowman.png");

    public SnowmanRenderer(RenderManager renderManager) {
        super(renderManager, new SnowmanModel(renderManager.minecraft), 0.5F);
        addLayer(new SnowmanPumpkinLayer(this));
    }

    @Override
    protected NamespacedId getEntityTexture(SnowGolem snowman) {
        return TEXTURE;
    }

    @Override
    public SnowmanModel getModel() {
        return (SnowmanModel) super.getModel();
    }

}
