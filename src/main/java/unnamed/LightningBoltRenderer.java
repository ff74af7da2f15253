/*
 * Draws a lightning bolt as untextured, additive-blended square tubes built from triangle strips.
 * A shared Random is reseeded from the bolt's boltVertex, so the jagged shape is the same in every
 * frame. The bolt has an 8-segment trunk, each segment 16 units tall, plus two shorter, wilder
 * branches. The whole shape is drawn four times with growing widths, and the overlap brightens the
 * core.
 */
package unnamed;

import java.util.Random;

public class LightningBoltRenderer extends EntityRenderer<LightningBolt> {
	/**
	 * The single static Random is reseeded before each use, so it holds no per-bolt state between
	 * frames.
	 */
	private static final Random RANDOM = new Random();

	public LightningBoltRenderer(final RenderManager renderManager) {
		super(renderManager);
	}

	@Override
	public void doRender(final LightningBolt lightningBolt, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
		final Tessellator tessellator = renderManager.renderContext;
		final BufferBuilder bufferbuilder = tessellator.getBuffer();
		GlStateManager.disableLighting();
		GlStateManager.enableBlend();
		GlStateManager.disableTexture2D();
		GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE);
		final double[] adouble = new double[8];
		final double[] adouble1 = new double[8];
		double d0 = 0.0D;
		double d1 = 0.0D;
		final Random random = LightningBoltRenderer.RANDOM;
		random.setSeed(lightningBolt.boltVertex);

		// Builds the trunk offsets from the top segment (k=7) down. Each step drifts -5 to 5, and
		// d0 and d1 end as the total drift used to anchor the bottom.
		for (int k = 7; k >= 0; --k) {
			adouble[k] = d0;
			adouble1[k] = d1;
			d0 += random.nextInt(11) - 5;
			d1 += random.nextInt(11) - 5;
		}

		// The four passes use widths 0.1, 0.3, 0.5 and 0.7. Reseeding makes each pass retrace the
		// same path.
		for (int l1 = 0; l1 < 4; ++l1) {
			random.setSeed(lightningBolt.boltVertex);

			// j=0 is the trunk over segments 7 to 0. j=1 covers segments 6 to 4, and j=2 covers 5
			// to 3.
			for (int j = 0; j < 3; ++j) {
				int k = 7;
				int j1 = 0;
				if (j > 0) {
					k = 7 - j;
				}
				if (j > 0) {
					j1 = k - 2;
				}
				double d2 = adouble[k] - d0;
				double d3 = adouble1[k] - d1;

				for (int l = k; l >= j1; --l) {
					final double d4 = d2;
					final double d5 = d3;

					if (j == 0) {
						d2 += random.nextInt(11) - 5;
						d3 += random.nextInt(11) - 5;
					} else {
						d2 += random.nextInt(31) - 15;
						d3 += random.nextInt(31) - 15;
					}

					bufferbuilder.begin(5, VertexFormats.lineFormat);
					double d6 = 0.1 + l1 * 0.2;

					if (j == 0) {
						// Trunk width tapers by segment: at l=7 the factor is 1.7, at l=0 it is
						// 1.0.
						d6 *= l * 0.1 + 1.0;
					}

					double d7 = 0.1 + l1 * 0.2;

					if (j == 0) {
						d7 *= (l - 1) * 0.1 + 1.0;
					}

					// Five corners trace a closed square, with j2=4 repeating corner 0. Each
					// corner pairs a bottom vertex using width d7 and the new offset with a top
					// vertex using width d6 and the previous offset.
					for (int j2 = 0; j2 < 5; ++j2) {
						double d8 = x + 0.5 - d6;
						double d9 = z + 0.5 - d6;

						if (j2 == 1 || j2 == 2) {
							d8 += d6 * 2.0;
						}

						if (j2 == 2 || j2 == 3) {
							d9 += d6 * 2.0;
						}

						double d10 = x + 0.5 - d7;
						double d11 = z + 0.5 - d7;

						if (j2 == 1 || j2 == 2) {
							d10 += d7 * 2.0;
						}

						if (j2 == 2 || j2 == 3) {
							d11 += d7 * 2.0;
						}

						bufferbuilder.pos(d10 + d2, y + l * 16, d11 + d3).color(0.45F, 0.45F, 0.5F, 0.3F).endVertex();
						bufferbuilder.pos(d8 + d4, y + (l + 1) * 16, d9 + d5).color(0.45F, 0.45F, 0.5F, 0.3F).endVertex();
					}

					tessellator.draw();
				}
			}
		}

		GlStateManager.enableTexture2D();
		GlStateManager.disableBlend();
		GlStateManager.enableLighting();
	}

	/**
	 * Gets the entity's texture
	 */
	@Override
	protected NamespacedId getEntityTexture(final LightningBolt entity) {
		// Returns null because texturing is disabled while the bolt is drawn.
		return null;
	}
}
