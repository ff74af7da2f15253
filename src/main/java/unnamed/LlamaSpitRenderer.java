/*
 * Draws a llama spit entity. It pushes a matrix and raises it 0.15 above the position. It then
 * turns by blended yaw and pitch, binds the spit texture and draws the model, in outline mode when
 * outlines are on. The matrix is popped before the base renderer runs.
 */
package unnamed;

public class LlamaSpitRenderer extends EntityRenderer<LlamaSpit> {
  private static final NamespacedId SPIT_TEXTURE = new NamespacedId("textures/entity/llama/spit.png");
  private final LlamaSpitModel renderer;

  public LlamaSpitRenderer(RenderManager renderManager) {
    super(renderManager);
    renderer = new LlamaSpitModel(renderManager.minecraft);
  }

  @Override
  public void doRender(LlamaSpit entity, double x, double y, double z, float entityYaw, float partialTicks) {
    GlStateManager.pushMatrix();
    GlStateManager.translate((float) x, (float) y + 0.15F, (float) z);
    // Yaw is blended between ticks and offset by -90. Example: previous 10, current 30 and
    // partialTicks 0.25 give 15 - 90 = -75 degrees about Y.
    GlStateManager.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
    GlStateManager.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
    this.bindEntityTexture(entity);
    if (this.renderOutlines) {
      GlStateManager.enableColorMaterial();
      GlStateManager.enableOutlineMode(this.getTeamColor(entity));
    }
    // The last argument is the 1/16 per-unit scale. The outline state around this call is enabled
    // only when renderOutlines is set, and disabled under the same check.
    this.renderer.renderBody(entity, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
    if (this.renderOutlines) {
      GlStateManager.disableOutlineMode();
      GlStateManager.disableColorMaterial();
    }

    GlStateManager.popMatrix();
    super.doRender(entity, x, y, z, entityYaw, partialTicks);
  }

  @Override
  protected NamespacedId getEntityTexture(LlamaSpit entity) {
    return SPIT_TEXTURE;
  }
}
