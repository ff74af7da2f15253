/*
 * Builds the emissive copy of a baked quad. It finds the sprite named after the quad's sprite with
 * "_e" added, then remaps each vertex's texture coordinates to the same relative spot in that
 * sprite.
 */
package unnamed;

/**
 * Emissive textures: a sprite "name_e" in the atlas is drawn at full brightness over the texture
 * it belongs to. replaceQuad gives the quad moved onto that sprite, or the quad itself if the
 * sprite has none.
 */
public final class TextureReplacer {

	private static final String EMISSIVE_SUFFIX = "_e";

	private TextureReplacer() {
	}

	public static BakedQuad replaceQuad(IconRegistry atlas, BlockVector pos, BakedQuad quad) {
		AtlasSprite sprite = quad.getSprite();
		// Quads already on an emissive sprite are left as they are.
		if (sprite == null || sprite.getIconName().endsWith(EMISSIVE_SUFFIX)) {
			return quad;
		}
		AtlasSprite emissive = atlas.getSprite(sprite.getIconName() + EMISSIVE_SUFFIX);
		// The atlas answers an unknown name with its missing sprite, so that is how an absent
		// emissive sprite shows.
		if (emissive == atlas.getMissingSprite()) {
			return quad;
		}
		// The flag is set on the shared sprite, so every quad that uses it sees it.
		emissive.fullBright = true;
		// A copy, so the original quad keeps its coordinates.
		int[] vertexData = quad.getVertexData().clone();
		// Ints per vertex for the four vertices; u and v sit at offsets 4 and 5 of each vertex.
		int stride = vertexData.length / 4;
		for (int vertex = 0; vertex < 4; vertex++) {
			int uv = stride * vertex + 4;
			float u = Float.intBitsToFloat(vertexData[uv]);
			float v = Float.intBitsToFloat(vertexData[uv + 1]);
			// u becomes its 0–16 position within the original sprite and then the same position
			// within the emissive sprite.
			vertexData[uv] = Float.floatToRawIntBits(emissive.getInterpolatedU(sprite.getSpriteU16(u)));
			vertexData[uv + 1] = Float.floatToRawIntBits(emissive.getInterpolatedV(sprite.getSpriteV16(v)));
		}
		return new BakedQuad(atlas, vertexData, quad.getTintIndex(), quad.getFace(), emissive);
	}
}
