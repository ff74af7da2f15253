/*
 * Defines what a renderer can ask of a baked model: quads for a state and face, render flags, the
 * particle sprite, item display transforms and overrides. getGeneralQuads, getQuadsForSide and
 * hasQuads all route through getQuads, so an implementation supplies that one lookup to serve all
 * of them.
 */
package unnamed;

import java.util.List;

/**
 * A baked block or item model: its quads per face (side null for the unsided ones), its flags,
 * particle sprite, display transforms and item overrides.
 */
public interface BakedModel2 {
    List<BakedQuad> getQuads(MutableBlockState state, Direction side, long rand);

    /** Same lookup as getQuads. */
    default List<BakedQuad> getGeneralQuads(MutableBlockState state, Direction side, long rand) {
        return this.getQuads(state, side, rand);
    }

    /** Same lookup as getQuads. */
    default List<BakedQuad> getQuadsForSide(MutableBlockState state, Direction side, long rand) {
        return this.getQuads(state, side, rand);
    }

    default boolean hasQuads(MutableBlockState state, Direction side, long rand) {
        return !this.getQuads(state, side, rand).isEmpty();
    }

    /**
     * Defaults to false, so no face is treated as hidden unless an implementation says otherwise.
     */
    default boolean isSideOccluded(MutableBlockState state, Direction side, long rand) {
        return false;
    }

    boolean isAmbientOcclusion();

    boolean isGui3d();

    boolean isBuiltInRenderer();

    AtlasSprite getParticleSprite();

    ItemTransforms getItemTransforms();

    ItemOverrideList getItemOverrides();

    default boolean isSideSolid(ItemRenderer renderer, BufferBuilder buffer, int uvShift, ItemStack2 stack) {
        return false;
    }
}
