package unnamed;

/**
 * Draws the mule with the model its adapter gives it (a default one until then).
 */
public class MuleEntityRenderer extends LeashingMobRenderer<Mule> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/horse/mule.png");

    public MuleEntityRenderer(RenderManager renderManager) {
        super(renderManager, new MountModel(renderManager.minecraft), 0.75F);
    }

    @Override
    protected NamespacedId getEntityTexture(Mule entity) {
        return TEXTURE;
    }
}
