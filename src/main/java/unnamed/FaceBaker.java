/*
 * A stateless helper. bakeFaces counts the numbered alternatives of the quad's sprite and hashes
 * the block position with the face to choose either one of them or the original. It then rebuilds
 * the quad with its UVs remapped onto the chosen sprite. Every path returns a single quad wrapped
 * by faceState.
 */
package unnamed;

/**
 * Custom per-position baking of a block quad (connected or random textures). Only quads whose
 * sprite has an alternative registered in the atlas under "<sprite>_<n>" are changed: the
 * position picks one of them, so the same block always gets the same one.
 */
public final class FaceBaker {
    private FaceBaker() {
    }

    public static BakedQuad[] bakeFaces(BlockModelShapesImpl models, IconRegistry atlas, WorldView world, MutableBlockState state, BlockVector pos, BakedQuad quad, FaceRenderState faceState) {
        AtlasSprite sprite = quad.getSprite();
        if (sprite == null || atlas == null) {
            return faceState.wrapSingle(quad);
        }
        int count = 0;
        // Counts consecutive names _1, _2 and so on, stopping at the first gap or at 16.
        while (count < 16 && atlas.getSprite(new NamespacedId(sprite.getIconName() + "_" + (count + 1))) != null) {
            ++count;
        }
        if (count == 0) {
            return faceState.wrapSingle(quad);
        }
        // The pick lies in 0..count, where 0 keeps the original; with three alternatives it lies
        // in 0..3. The face ordinal is mixed in so the faces of one block can differ.
        int pick = (int) Math.floorMod(MathHelper.hashBlockPos(pos) ^ (quad.getFace() == null ? 0 : quad.getFace().ordinal()), (long) (count + 1));
        if (pick == 0) {
            return faceState.wrapSingle(quad);
        }
        AtlasSprite alternative = atlas.getSprite(sprite.getIconName() + "_" + pick);
        if (alternative == atlas.getMissingSprite()) {
            return faceState.wrapSingle(quad);
        }
        // Cloned so the original quad's vertex data stays unchanged.
        int[] data = quad.getVertexData().clone();
        int stride = data.length / 4;
        for (int vertex = 0; vertex < 4; ++vertex) {
            // Each of the four vertices takes data.length / 4 ints, with u and v at offsets 4 and
            // 5.
            int uv = stride * vertex + 4;
            float u = Float.intBitsToFloat(data[uv]);
            float v = Float.intBitsToFloat(data[uv + 1]);
            // Each UV becomes a 0..16 position within the old sprite and is mapped to the same
            // position in the new one.
            data[uv] = Float.floatToRawIntBits(alternative.getInterpolatedU(sprite.getSpriteU16(u)));
            data[uv + 1] = Float.floatToRawIntBits(alternative.getInterpolatedV(sprite.getSpriteV16(v)));
        }
        return faceState.wrapSingle(new BakedQuad(atlas, data, quad.getTintIndex(), quad.getFace(), alternative));
    }
}
