/*
 * Rebuilds a baked model so that each unsided quad that reports a face moves into that face's
 * list, leaving only faceless quads unsided. isHidden then decides, side by side, whether such a
 * face is dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * For the leaves' culling pass: a view of a model whose unsided quads that face a direction are
 * filed under that direction, so faces between two leaf blocks can be hidden per side.
 */
public final class ModelWrapper {
    private ModelWrapper() {
    }

    public static BakedModel2 wrap(BakedModel2 model, MutableBlockState state) {
        List<BakedQuad> general = model.getQuads(state, null, 0L);
        // If there are no unsided quads there is nothing to move, so the model is returned as it
        // is.
        if (general.isEmpty()) {
            return model;
        }
        List<BakedQuad> unsided = new ArrayList<>();
        Map<Direction, List<BakedQuad>> sided = new EnumMap<>(Direction.class);
        for (Direction side : Direction.VALUES) {
            // Each side list is copied into a new ArrayList, so the adds below leave the model's
            // own lists unchanged.
            sided.put(side, new ArrayList<>(model.getQuads(state, side, 0L)));
        }
        for (BakedQuad quad : general) {
            if (quad.getFace() != null) {
                sided.get(quad.getFace()).add(quad);
            } else {
                unsided.add(quad);
            }
        }
        return new WrappedBlockModel(unsided, sided, model.isAmbientOcclusion(), model.isGui3d(), model.getParticleSprite(), model.getItemTransforms(), model.getItemOverrides());
    }

    /** A face is hidden when the block beside it is the same kind of block. */
    public static boolean isHidden(MutableBlockState neighbour, MutableBlockState state) {
        // A null neighbour keeps the face, and blocks are compared by identity. state must not be
        // null.
        return neighbour != null && neighbour.getOwnerBlock() == state.getOwnerBlock();
    }
}
