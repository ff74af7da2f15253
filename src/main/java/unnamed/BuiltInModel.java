/*
 * Describes a model with no geometry of its own. Every quad query returns an empty list and it
 * reports the built-in renderer flag. Only its item transforms and override list carry data.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class BuiltInModel implements BakedModel2 {

    private final ItemTransforms transforms;
    private final ItemOverrideList overrideList;

    public BuiltInModel(ItemTransforms transforms, ItemOverrideList overrideList) {
        this.transforms = transforms;
        this.overrideList = overrideList;
    }
    
    /**
     * State, side and seed are ignored; the same empty immutable list comes back for any input.
     */
    @Override
    public List<BakedQuad> getQuads(MutableBlockState state, Direction side, long l) {
        return Collections.emptyList();
    }

    @Override
    public List<BakedQuad> getGeneralQuads(MutableBlockState state, Direction side, long l) {
        return Collections.emptyList();
    }

    @Override
    public boolean isSideOccluded(MutableBlockState state, Direction side, long l) {
        return false;
    }

    @Override
    public boolean isAmbientOcclusion() {
        return false;
    }

    @Override
    public boolean isGui3d() {
        return true;
    }

    @Override
    public boolean isBuiltInRenderer() {
        return true;
    }

    /**
     * Has no particle sprite, so callers get null.
     */
    @Override
    public AtlasSprite getParticleSprite() {
        return null;
    }

    @Override
    public ItemTransforms getItemTransforms() {
        return transforms;
    }

    @Override
    public ItemOverrideList getItemOverrides() {
        return overrideList;
    }
}
