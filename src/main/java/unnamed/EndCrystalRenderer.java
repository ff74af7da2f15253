/*
 * Draws an end crystal from its spin counter. doRender adds partialTicks to innerRotation and
 * derives the spin angle and a bob height from it. It picks the model with or without the base
 * from the synced flag and draws it inside its own pushed matrix, wrapped in outline mode when
 * outlines are on.
 */
package unnamed;

/**
 * The end crystal: a spinning, bobbing crystal, with or without its bedrock base.
 */
public class EndCrystalRenderer extends EntityRenderer<EndCrystalEntity> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/endercrystal/endercrystal.png");
    public ModelBase model;
    public ModelBase noBaseModel;

    public EndCrystalRenderer(RenderManager renderManager) {
        super(renderManager);
        // Both models are built once here and one is chosen each frame.
        this.model = new CrystalModel(renderManager.minecraft, true);
        this.noBaseModel = new CrystalModel(renderManager.minecraft, false);
        this.shadowSize = 0.5F;
    }

    @Override
    public void doRender(EndCrystalEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        float spin = (float) entity.innerRotation + partialTicks;
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, (float) z);
        this.bindTexture(TEXTURE);
        // bob starts in 0..1, and bob * bob + bob maps it to 0..2. At the top of the sine, 1
        // becomes 2, which gives 0.4 after the 0.2 factor below.
        float bob = MathHelper.sin(spin * 0.2F) / 2.0F + 0.5F;
        bob = bob * bob + bob;
        // Outline mode takes the team colour and is switched off again before the matrix is
        // popped.
        if (this.renderOutlines) {
            GlStateManager.enableColorMaterial();
            GlStateManager.enableOutlineMode(this.getTeamColor(entity));
        }
        ModelBase drawn = entity.shouldShowBottom() ? this.model : this.noBaseModel;
        drawn.renderBody(entity, 0.0F, spin * 3.0F, bob * 0.2F, 0.0F, 0.0F, 0.0625F);
        if (this.renderOutlines) {
            GlStateManager.disableOutlineMode();
            GlStateManager.disableColorMaterial();
        }
        GlStateManager.popMatrix();
        // Runs after popMatrix, so the parent sees the matrix without this translation.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(EndCrystalEntity entity) {
        return TEXTURE;
    }
}
