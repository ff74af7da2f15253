/*
 * Each profile changes shared GL state in apply and undoes part of it in clean, so every apply
 * needs a matching clean after the draw.
 */
package unnamed;

/**
 * Named blend setups that a renderer switches on around one draw and off again afterwards.
 */
public enum BlendProfile {
	/** A see-through model: faint colour, no depth writes, alpha blended. */
	TRANSPARENT_MODEL {
		@Override
		public void apply() {
			GlStateManager.color(1.0F, 1.0F, 1.0F, 0.15F);
			GlStateManager.depthMask(false);
			GlStateManager.enableBlend();
			GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
			// The alpha test uses a very small threshold here; clean puts it back to 516 with 0.1.
			GlStateManager.alphaFunc(516, 0.003921569F);
		}

		@Override
		public void clean() {
			GlStateManager.disableBlend();
			GlStateManager.alphaFunc(516, 0.1F);
			GlStateManager.depthMask(true);
		}
	},
	/** Player skins may carry translucent pixels in their outer layer. */
	PLAYER_SKIN {
		@Override
		public void apply() {
			GlStateManager.enableBlend();
			// Colour is alpha-blended, while the ONE, ZERO pair writes the source alpha unchanged
			// as the destination alpha.
			GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
		}

		@Override
		public void clean() {
			GlStateManager.disableBlend();
		}
	};

	public abstract void apply();

	public abstract void clean();
}
