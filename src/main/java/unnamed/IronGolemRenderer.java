/*
 * Draws the iron golem model with its extra layer, and adds a side-to-side sway while it walks.
 */
package unnamed;

public class IronGolemRenderer extends LeashingMobRenderer<IronGolem> {
	private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/iron_golem.png");
	
	public IronGolemRenderer(final RenderManager renderManager) {
		super(renderManager, new IronGolemModel(renderManager.minecraft), 0.5f);
		addLayer(new IronGolemLayer(this));
	}
	
	@Override
	protected NamespacedId getEntityTexture(final IronGolem golem) {
		return TEXTURE;
	}
	
	@Override
	protected void rotateCorpse(final IronGolem golem, final float f, final float g, final float h) {
		super.rotateCorpse(golem, f, g, h);
		// Below this swing amount no sway is added, so a standing golem stays upright.
		if (golem.limbSwingAmount >= 0.01) {
			final float f4 = 13.0f;
			final float f5 = golem.ticksExisted - golem.limbSwingAmount * (1.0f - h) + 6.0f;
			// f6 is a triangle wave of period 13 between -1 and 1: f5=0 gives (6.5-3.25)/3.25 = 1,
			// f5=6.5 gives -1, so the roll reaches ±6.5 degrees.
			final float f6 = (Math.abs(f5 % f4 - f4 * 0.5f) - f4 * 0.25f) / (f4 * 0.25f);
			GlStateManager.rotate(6.5f * f6, 0.0f, 0.0f, 1.0f);
		}
	}
}
