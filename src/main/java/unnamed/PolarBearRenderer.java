/*
 * Renders polar bears with their own model and a fixed texture, enlarged by a fifth before the
 * superclass pre-render step.
 */
package unnamed;

public class PolarBearRenderer extends LeashingMobRenderer<PolarBear> {

    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/bear/polarbear.png");

    public PolarBearRenderer(RenderManager renderManager) {
        super(renderManager, new PolarBearModel(renderManager.minecraft), 0.7F);
    }

    @Override
    protected NamespacedId getEntityTexture(PolarBear bear) {
        return TEXTURE;
    }

    @Override
    public void doRender(PolarBear bear, double x, double y, double z, float yaw, float partialTicks) {
        super.doRender(bear, x, y, z, yaw, partialTicks);
    }

    @Override
    protected void preRenderCallback(PolarBear bear, float partialTicks) {
        // Scales before the superclass callback, so any transform that callback adds is scaled as
        // well.
        GlStateManager.scale(1.2F, 1.2F, 1.2F);
        super.preRenderCallback(bear, partialTicks);
    }

}
