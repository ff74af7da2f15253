/*
 * Draws the giant mob with the zombie-arms model and the zombie texture, scaled up uniformly by
 * the factor given at construction. Held items and zombie armor are drawn as extra layers, and the
 * shadow radius grows with the same factor.
 */
package unnamed;

public class GiantRenderer extends LeashingMobRenderer<GiantMob> {

    private static final NamespacedId TEXTURE;
    /**
     * Applied on all three axes before the model is drawn. The same value also sizes the shadow in
     * the constructor.
     */
    private final float scale;

    public GiantRenderer(final RenderManager renderManager, final float scale) {
        // Shadow size follows the model scale; scale 6 gives 3.0.
        super(renderManager, new ModelZombieArms(renderManager.minecraft), 0.5f * scale);
        this.scale = scale;
        this.addLayer(new HeldItemLayer(this));
        final GameClient minecraft = renderManager.minecraft;
        this.addLayer(new ZombieArmorLayer(this, this, minecraft));
    }

    @Override
    public void translateModel() {
        // Fixed 0.1875 y offset, applied no matter what scale is set.
        GlStateManager.translate(0.0f, 0.1875f, 0.0f);
    }

    @Override
    protected void preRenderCallback(final GiantMob entity, final float partialTicks) {
        // Uniform scale taken from the constructor.
        GlStateManager.scale(this.scale, this.scale, this.scale);
    }

    @Override
    protected NamespacedId getEntityTexture(final GiantMob entity) {
        return GiantRenderer.TEXTURE;
    }

    static {
        TEXTURE = new NamespacedId("textures/entity/zombie/zombie.png");
    }

}
