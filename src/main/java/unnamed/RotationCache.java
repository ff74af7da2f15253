/*
 * Holds the lazily made table of per-sprite, per-direction quad maps, and rebuilds a quad for
 * another sprite by rewriting only the texture coordinates of its four vertices. The rebuilt quad
 * keeps the position data, tint index and face of the original and takes the new sprite.
 */
package unnamed;

import java.util.Map;

/**
 * Whole-face retexturing for QuadRotator, and the storage of its per-sprite caches.
 */
public final class RotationCache {
    /**
     * Sprite indices at or above this get no cache, and their quads come back unrotated.
     */
    private static final int SPRITE_SLOTS = 4096;

    private static Map<BakedQuad, BakedQuad>[][] maps;

    private RotationCache() {
    }

    /**
     * The cache table, indexed by sprite index and then direction ordinal; created on first use.
     */
    @SuppressWarnings("unchecked")
    public static synchronized Map<BakedQuad, BakedQuad>[][] getMaps() {
        if (maps == null) {
            // Only the outer array is made here; each sprite's row of maps stays null until a
            // caller fills it. synchronized keeps two threads from each making their own table.
            maps = new Map[SPRITE_SLOTS][];
        }

        return maps;
    }

    /**
     * The quad with its texture moved from its own sprite to the given one, in the same place
     * inside the sprite; returned in the state's one-element array, which the next call reuses.
     */
    public static BakedQuad[] rotate(IconRegistry iconRegistry, AtlasSprite sprite, BakedQuad quad, FaceRenderState state) {
        // Cloned so the original quad's vertex data is left as it was.
        int[] vertexData = quad.getVertexData().clone();
        AtlasSprite oldSprite = quad.getSprite();
        // The four vertices share the array equally, so stride is the number of ints per vertex.
        int stride = vertexData.length / 4;

        for (int vertex = 0; vertex < 4; vertex++) {
            // Offsets 4 and 5 of each vertex hold the texture coordinates.
            int uv = stride * vertex + 4;
            float u = Float.intBitsToFloat(vertexData[uv]);
            float v = Float.intBitsToFloat(vertexData[uv + 1]);
            // Raw bits keep each float exact, since the array stores floats as ints.
            vertexData[uv] = Float.floatToRawIntBits(sprite.getInterpolatedU(oldSprite.getSpriteU16(u)));
            vertexData[uv + 1] = Float.floatToRawIntBits(sprite.getInterpolatedV(oldSprite.getSpriteV16(v)));
        }

        return state.wrapSingle(new BakedQuad(iconRegistry, vertexData, quad.getTintIndex(), quad.getFace(), sprite));
    }
}
