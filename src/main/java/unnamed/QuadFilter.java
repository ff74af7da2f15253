/*
 * Filters the baked quads of one block face before rendering. processQuads returns no quads when a
 * special pass finds the face hidden by its neighbour, and it may cull against occlusion. It then
 * runs each quad through processQuad, where custom baking and then emissive texture replacement
 * may swap it. Results collect in the list owned by faceState, which is cleared at the start of
 * each call, so a returned list is valid only until the next call with the same state.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class QuadFilter {
    private static final List<BakedQuad> emptyQuads = Collections.emptyList();

    public static BakedModel2 filterIfEnabled(BakedModel2 model, MutableBlockState state,
                                              FaceRenderState faceState) {
        if (faceState.hasSpecialPass()) {
            model = ModelWrapper.wrap(model, state);
        }
        return model;
    }

    public static List<BakedQuad> processQuads(BlockModelShapesImpl colorCache, IconRegistry iconReg,
                                               List<BakedQuad> src, WorldView world,
                                               MutableBlockState state, BlockVector pos,
                                               Direction dir, BlockRenderLayer layer,
                                               long seed, FaceRenderState faceState) {
        // A null direction marks quads not tied to a face, and these skip both the neighbour check
        // and occlusion culling.
        if (dir != null) {
            if (faceState.hasSpecialPass() && ModelWrapper.isHidden(
                    world.getBlockStateAt(pos.step(dir)), state)) {
                return emptyQuads;
            }

            if (!faceState.checkEntityKind(src) && CollectionUtil.isOcclusionEnabled()) {
                src = FaceOcclusion.cullFaces(world, state, pos, dir, src);
            }
        }

        List<BakedQuad> out = faceState.getQuadsMain();
        out.clear();
        for (int i = 0; i < src.size(); ++i) {
            BakedQuad srcQuad = src.get(i);
            BakedQuad[] results = processQuad(colorCache, iconReg, srcQuad,
                    world, state, pos, faceState);
            // When the input is one quad that came back unchanged and carries no extra data, the
            // source list is returned as is, skipping the copy into the shared list.
            if (i == 0 && src.size() == 1 && results.length == 1
                    && results[0] == srcQuad && srcQuad.getExtraData() == null) {
                return src;
            }

            for (int j = 0; j < results.length; ++j) {
                BakedQuad tmp = results[j];
                out.add(tmp);
                // Extra data from any produced quad is registered on the slot for the resolved
                // layer, and the flag is raised.
                if (tmp.getExtraData() != null) {
                    faceState.getSlot(resolveLayer(layer)).setExtraData(tmp.getExtraData(), state);
                    faceState.setFlag(true);
                }
            }
        }

        return out;
    }

    private static BlockRenderLayer resolveLayer(BlockRenderLayer raw) {
        // Null and SOLID map to CUTOUT_MIPPED; every other layer is kept.
        return raw != null && raw != BlockRenderLayer.SOLID ? raw : BlockRenderLayer.CUTOUT_MIPPED;
    }

    /**
     * Quads that faceState classes as entity-kind pass through untouched. Otherwise a baked result
     * wins unless it is exactly the original quad alone, and a replaced texture quad wins next;
     * each path returns the baker's array or one from wrapSingle.
     */
    private static BakedQuad[] processQuad(BlockModelShapesImpl colorCache, IconRegistry iconReg,
                                           BakedQuad quad, WorldView world,
                                           MutableBlockState state, BlockVector pos,
                                           FaceRenderState faceState) {
        if (!faceState.isEntityKindOf(quad)) {
            BakedQuad src = quad;
            if (CollectionUtil.isCustomBlockRendering()) {
                BakedQuad[] results = FaceBaker.bakeFaces(colorCache, iconReg,
                        world, state, pos, quad, faceState);
                if (results.length != 1 || results[0] != quad) {
                    return results;
                }
            }

            if (CollectionUtil.isEmissiveTextures()) {
                quad = TextureReplacer.replaceQuad(iconReg, pos, quad);
                if (quad != src) {
                    return faceState.wrapSingle(quad);
                }
            }
        }

        return faceState.wrapSingle(quad);
    }
}
