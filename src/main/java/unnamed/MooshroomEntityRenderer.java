/*
 * Renders Mooshroom entities through LeashingMobRenderer, using a MooshroomModel built from the
 * render manager's client and the same mooshroom texture for every entity.
 */
package unnamed;

/**
 * Draws the mooshroom with the model its adapter gives it (a default one until then).
 */
public class MooshroomEntityRenderer extends LeashingMobRenderer<Mooshroom> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/cow/mooshroom.png");

    public MooshroomEntityRenderer(RenderManager renderManager) {
        super(renderManager, new MooshroomModel(renderManager.minecraft), 0.7F);
    }

    @Override
    protected NamespacedId getEntityTexture(Mooshroom entity) {
        return TEXTURE;
    }
}
