/*
 * Draws the evoker fang entity by scaling and placing its model according to how far the bite has
 * progressed. The model is drawn at twice its size for most of the bite and shrinks to nothing
 * over the last tenth. Nothing is drawn, not even the parent renderer's part, while the progress
 * is exactly zero.
 */
package unnamed;

public class EvokerFangsRenderer extends EntityRenderer<FangsEntity> {

    private static final NamespacedId TEXTURE;
    public EvokerFangsModel fangModel;

    public EvokerFangsRenderer(final RenderManager renderManager) {
        super(renderManager);
        this.fangModel = new EvokerFangsModel(renderManager.minecraft);
    }

    @Override
    public void doRender(final FangsEntity entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        final float f = entity.getBiteProgress(partialTicks);
        // A progress of zero skips the whole method, including the call to super.doRender at the
        // end.
        if (f != 0.0f) {
            float f2 = 2.0f;
            // Past 0.9 the scale falls linearly from 2 to 0. For example, f = 0.95 gives 2 × (0.05
            // / 0.1) = 1.0.
            if (f > 0.9f) {
                f2 *= (1.0 - f) / 0.10000000149011612;
            }
            GlStateManager.pushMatrix();
            GlStateManager.enableNormalize();
            GlStateManager.enableDepth();
            this.bindEntityTexture(entity);
            GlStateManager.translate((float)x, (float)y, (float)z);
            GlStateManager.rotate(90.0f - entity.rotationYaw, 0.0f, 1.0f, 0.0f);
            // Negative X and Y scales mirror the model on those axes, while Z keeps the same sign.
            GlStateManager.scale(-f2, -f2, f2);
            final float f3 = 0.03125f;
            GlStateManager.translate(0.0f, -0.626f, 0.0f);
            // The bite progress is the model's first animation argument, and 0.03125 is the
            // per-unit scale passed down to its parts.
            this.fangModel.renderBody(entity, f, 0.0f, 0.0f, entity.rotationYaw, entity.rotationPitch, 0.03125f);
            GlStateManager.popMatrix();
            GlStateManager.disableNormalize();
            super.doRender(entity, x, y, z, entityYaw, partialTicks);
        }
    }

    @Override
    protected NamespacedId getEntityTexture(final FangsEntity entity) {
        return EvokerFangsRenderer.TEXTURE;
    }

    static {
        TEXTURE = new NamespacedId("textures/entity/illager/fangs.png");
    }

}
