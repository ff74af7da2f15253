/*
 * Renders slimes whose shadow and body scale follow the slime's size. The body is also squashed
 * each frame from the interpolated squish amount, and a gel layer is added.
 */
package unnamed;

public class SlimeRenderer extends LeashingMobRenderer<Slime> {

    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/slime/slime.png");

    public SlimeRenderer(RenderManager renderManager) {
        super(renderManager, new SlimeModel(renderManager.minecraft, 16), 0.25F);
        addLayer(new SlimeGelLayer(this));
    }

    @Override
    public void doRender(Slime slime, double x, double y, double z, float yaw, float partialTicks) {
        // The shadow is set on each render before the superclass uses it; size 4 gives a shadow of
        // 1.0.
        shadowSize = 0.25F * slime.getSlimeSize();
        super.doRender(slime, x, y, z, yaw, partialTicks);
    }

    @Override
    protected void preRenderCallback(Slime slime, float partialTicks) {
        GlStateManager.scale(0.999F, 0.999F, 0.999F);
        float size = slime.getSlimeSize();
        // interpolated squish stretches the slime vertically while narrowing it
        float squish = 1.0F / ((slime.prevSquishAmount + (slime.squishAmount - slime.prevSquishAmount) * partialTicks) / (size * 0.5F + 1.0F) + 1.0F);
        // Size 2 with an interpolated squish of 2 gives 2/2 + 1 = 2, so squish is 0.5 and the
        // scale is 1 × 4 × 1; a squish of 0 leaves a uniform scale of 2.
        GlStateManager.scale(squish * size, 1.0F / squish * size, squish * size);
    }

    @Override
    protected NamespacedId getEntityTexture(Slime slime) {
        return TEXTURE;
    }

}
