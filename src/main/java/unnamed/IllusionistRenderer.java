/*
 * Draws the illusionist mob with the illager model at 0.9375 scale, a held-item layer and a
 * forced-visible head. When the entity is invisible, it draws one copy of the whole mob per
 * position from the entity's getInterpolatedPositions, each nudged by a small cosine jitter.
 */
package unnamed;

public class IllusionistRenderer extends LeashingMobRenderer<CreatureBase> {
	private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/illager/illusionist.png");

	public IllusionistRenderer(final RenderManager renderManager) {
		super(renderManager, new IllagerModel(renderManager.minecraft,0,0,64,64), 0.5f);
		addLayer(new IllusionistHeldItemLayer(this, this));
		((IllagerModel)getModel()).head.showModel = true;
	}

	@Override
	protected NamespacedId getEntityTexture(final CreatureBase entity) {
		return TEXTURE;
	}
	
	@Override
	protected void preRenderCallback(final CreatureBase entity, final float partialTicks) {
		final float scale = 0.9375f;
		GlStateManager.scale(scale, scale, scale);
	}

	@Override
	public void doRender(final CreatureBase entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		if (entity.isInvisible()) {
			// The cast assumes every entity given to this renderer while invisible is an
			// IllusionIllager.
			final Vec3[] poses = ((IllusionIllager)entity).getInterpolatedPositions(partialTicks);
			final float swingProgress = getSwingProgress(entity, partialTicks);
			for (int i = 0 ; i < poses.length; i++){
				// Jitter per copy comes from cos of its index plus the swing progress; for i=0 and
				// swing 0 the x offset is cos(0)*0.025 = 0.025.
				super.doRender(entity, x + poses[i].x + MathHelper.cos(i + swingProgress * 0.5f) * 0.025, 	y + poses[i].y + MathHelper.cos(i + swingProgress * 0.75f) * 0.0125, 	z + poses[i].z + MathHelper.cos(i + swingProgress * 0.7f) * 0.025, yaw, partialTicks);
			}
		} else {
			super.doRender(entity, x, y, z, yaw, partialTicks);
		}
	}
	
	@Override
	public void renderName(final CreatureBase entity, final double x, final double y, final double z) {
		super.renderName(entity, x, y, z);
	}
	
	/**
	 * Returns true for every entity, so isEntityVisible below reports even invisible illusionists
	 * as visible.
	 */
	protected boolean canRenderEntity(final CreatureBase entity) {
		return true;
	}

	@Override
	protected boolean isEntityVisible(final EntityLivingBase2 entity) {
		return canRenderEntity((CreatureBase)entity);
	}
}
