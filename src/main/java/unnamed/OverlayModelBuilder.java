/*
 * build asks the original model for its quads for each side and for the unsided ones, with the
 * block state and a value hashed from the block position, runs each quad through retexture, and
 * wraps the lists together with the original's occlusion, GUI and item settings. The original
 * model is never modified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the model that draws a texture over a block's own model (the cracks while the block is
 * being broken): every quad of the block's model, for the block's state and position, with its
 * texture coordinates moved from the quad's sprite to the overlay sprite, untinted.
 */
public class OverlayModelBuilder {
	/** Ints per vertex in the block format: position (3), colour, uv (2), lightmap. */
	private static final int STRIDE = 7;
	private final IconRegistry atlas;
	private final MutableBlockState state;
	private final BakedModel2 origin;
	private final AtlasSprite sprite;
	private final long rand;

	public OverlayModelBuilder(IconRegistry atlas, MutableBlockState state, BakedModel2 origin, AtlasSprite sprite, BlockPos2 pos) {
		this.atlas = atlas;
		this.state = state;
		this.origin = origin;
		this.sprite = sprite;
		// The value is fixed for a position, so repeated builds for the same block ask the model
		// with the same value.
		this.rand = MathHelper.hashBlockPos(pos);
	}

	public BakedModel2 build() {
		List<BakedQuad> general = new ArrayList<>();
		Map<Direction, List<BakedQuad>> bySide = new EnumMap<>(Direction.class);
		for (Direction side : Direction.VALUES) {
			List<BakedQuad> quads = new ArrayList<>();
			for (BakedQuad quad : this.origin.getQuads(this.state, side, this.rand)) {
				quads.add(this.retexture(quad));
			}
			bySide.put(side, quads);
		}
		for (BakedQuad quad : this.origin.getQuads(this.state, null, this.rand)) {
			general.add(this.retexture(quad));
		}
		return new WrappedBlockModel(general, bySide, this.origin.isAmbientOcclusion(), this.origin.isGui3d(), this.sprite, this.origin.getItemTransforms(), this.origin.getItemOverrides());
	}

	private BakedQuad retexture(BakedQuad quad) {
		// Cloning leaves the original quad's vertex data unchanged.
		int[] data = quad.getVertexData().clone();
		AtlasSprite from = quad.getSprite();
		// Steps one vertex at a time; a trailing partial vertex is left untouched.
		for (int i = 0; i + STRIDE <= data.length; i += STRIDE) {
			float u = Float.intBitsToFloat(data[i + 4]);
			float v = Float.intBitsToFloat(data[i + 5]);
			// Without an old sprite, the coordinates are written back unchanged.
			if (from != null) {
				// The coordinate is first taken relative to the quad's old sprite and then mapped
				// into the overlay sprite, so the overlay covers the face where the old texture
				// did.
				u = this.sprite.getInterpolatedU(from.getSpriteU16(u));
				v = this.sprite.getInterpolatedV(from.getSpriteV16(v));
			}
			data[i + 4] = Float.floatToRawIntBits(u);
			data[i + 5] = Float.floatToRawIntBits(v);
		}
		// A tint index of -1 leaves the quad untinted; the face is kept and the overlay sprite
		// replaces the old one.
		return new BakedQuad(this.atlas, data, -1, quad.getFace(), this.sprite);
	}
}
