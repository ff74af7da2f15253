/*
 * Renders pigs with the pig model, a fixed texture and an extra saddle layer added after
 * construction.
 */
package unnamed;

public class PigRenderer extends LeashingMobRenderer<Pig> {

    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/pig/pig.png");

    public PigRenderer(RenderManager renderManager) {
        super(renderManager, new PigModel(renderManager.minecraft), 0.7F);
        addLayer(new SaddleLayer(this));
    }

    @Override
    protected NamespacedId getEntityTexture(Pig entity) {
        return TEXTURE;
    }

}
