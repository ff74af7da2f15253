/*
 * Draws the leash knot model at the entity's position, with face culling off and the model flipped
 * on X and Y by a -1 scale. It binds the knot texture and adds an optional team-colour outline.
 * After popping its matrix, it passes control to the base entity renderer.
 */
package unnamed;

public class LeadKnotRenderer extends EntityRenderer<LeadKnotEntity> {
	private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/lead_knot.png");
	public LeadKnotModel leashKnotModel;

	public LeadKnotRenderer(final RenderManager renderManager) {
		super(renderManager);
		leashKnotModel = new LeadKnotModel(renderManager.minecraft);
	}

	@Override
	public void doRender(final LeadKnotEntity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		GlStateManager.pushMatrix();
		// Culling is disabled because the negative scale reverses the winding of the model's
		// faces.
		GlStateManager.disableCull();
		GlStateManager.translate((float)x, (float)y, (float)z);
		GlStateManager.enableRescaleNormal();
		GlStateManager.scale(-1.0f, -1.0f, 1.0f);
		GlStateManager.enableAlpha();
		bindEntityTexture(entity);

		if (renderOutlines) {
			GlStateManager.enableColorMaterial();
			GlStateManager.enableOutlineMode(getTeamColor(entity));
		}

		// 0.0625 is 1/16, the size of one model unit in blocks.
		leashKnotModel.renderBody(entity, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f);

		if (renderOutlines) {
			GlStateManager.disableColorMaterial();
			GlStateManager.disableOutlineMode();
		}

		// Popping before super.doRender keeps the flip and translation off whatever the base
		// renderer draws.
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, yaw, partialTicks);
	}

	/**
	 * Gets the entity's texture
	 */
	@Override
	protected NamespacedId getEntityTexture(final LeadKnotEntity entity) {
		return TEXTURE;
	}
}
