/*
 * Holds the baked quads and display settings of a block model. It answers quad queries from an
 * unsided list or a per-direction map. Block state and random seed are accepted but never read, so
 * every state and seed gets the same quads.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class WrappedBlockModel implements BakedModel2 {
    private final List<BakedQuad> quads;
    /**
     * Every direction that callers may query must have an entry, because hasQuads dereferences the
     * lookup result.
     */
    private final Map<Direction, List<BakedQuad>> quadsBySide;
    private final boolean ambientOcclusion;
    private final boolean gui3d;
    private final AtlasSprite particle;
    private final ItemTransforms transforms;
    private final ItemOverrideList overrides;

    public WrappedBlockModel(List<BakedQuad> quads, Map<Direction, List<BakedQuad>> quadsBySide,
                             boolean ambientOcclusion, boolean gui3d, AtlasSprite particle,
                             ItemTransforms transforms, ItemOverrideList overrides) {
        this.quads = quads;
        this.quadsBySide = quadsBySide;
        this.ambientOcclusion = ambientOcclusion;
        this.gui3d = gui3d;
        this.particle = particle;
        this.transforms = transforms;
        this.overrides = overrides;
    }

    @Override
    public List<BakedQuad> getQuads(MutableBlockState state, Direction side, long rand) {
        // A null side selects the unsided quads. The stored list itself is returned, so a caller
        // that mutates it changes the model.
        if (side == null) return quads;
        // A direction missing from the map yields null here rather than an empty list.
        return quadsBySide.get(side);
    }

    @Override
    public List<BakedQuad> getQuadsForSide(MutableBlockState state, Direction side, long rand) {
        if (side == null) return quads;
        return quadsBySide.get(side);
    }

    @Override
    public boolean hasQuads(MutableBlockState state, Direction side, long rand) {
        if (side == null) return !quads.isEmpty();
        // Throws NullPointerException for a direction absent from quadsBySide.
        return !quadsBySide.get(side).isEmpty();
    }

    @Override
    public boolean isAmbientOcclusion() {
        return ambientOcclusion;
    }

    @Override
    public boolean isGui3d() {
        return gui3d;
    }

    @Override
    public boolean isBuiltInRenderer() {
        return false;
    }

    @Override
    public AtlasSprite getParticleSprite() {
        return particle;
    }

    @Override
    public ItemTransforms getItemTransforms() {
        return transforms;
    }

    @Override
    public ItemOverrideList getItemOverrides() {
        return overrides;
    }

    @Override
    public boolean isSideSolid(ItemRenderer shadow, BufferBuilder buffer, int uvShift, ItemStack2 reflect) {
        // Always false, and every argument is ignored.
        return false;
    }
}
