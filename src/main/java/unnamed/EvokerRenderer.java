/*
 * Draws the evoker with a 64x64 illager model and a fixed texture, scaled to 0.9375 of its size in
 * each render's pre-render step. Its held-item layer shows only while the entity is casting.
 */
package unnamed;

public class EvokerRenderer extends LeashingMobRenderer<CreatureBase> {

    private static final NamespacedId TEXTURE;

    public EvokerRenderer(final RenderManager renderManager) {
        super(renderManager, new IllagerModel(renderManager.minecraft, 0.0f, 0.0f, 64, 64), 0.5f);
        // The layer receives this renderer twice: once as its owner and once as the renderer whose
        // model it casts to IllagerModel.
        this.addLayer(new EvokerRenderLayer(this, this));
    }

    @Override
    protected NamespacedId getEntityTexture(final CreatureBase entity) {
        return EvokerRenderer.TEXTURE;
    }

    @Override
    protected void preRenderCallback(final CreatureBase entity, final float partialTicks) {
        final float f = 0.9375f;
        GlStateManager.scale(0.9375f, 0.9375f, 0.9375f);
    }

    static {
        TEXTURE = new NamespacedId("textures/entity/illager/evoker.png");
    }

}
