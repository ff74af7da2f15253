/*
 * Maps every block state to a model location made of its block's registry name and its property
 * string, and keeps the resolved model in the state's own cache. getModel fills that cache lazily
 * from the BlockModelManager, after ensureLoaded has run one reload. reload empties every state's
 * cache, gathers all state locations and item model names, registers their textures and then loads
 * the atlas. clearCache drops cached models without rereading resources. The loaded flag, reload
 * and clearCache share the instance lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The block models of all block states: each state maps to "block#property=value,...", whose
 * baked model is kept on the state itself.
 */
public class BlockModelShapesImpl {
    private final BlockModelManager manager = new BlockModelManager();
    /**
     * True once a reload has started or finished; ensureLoaded reads it to run the first load only
     * once.
     */
    private boolean loaded;

    public BlockModelShapesImpl() {
        // Built on the client thread while it starts: read the models and stitch their textures
        // now, not on a chunk-compile thread later.
        this.ensureLoaded();
    }

    /**
     * The LinkedHashMap copy keeps the source map's iteration order, so the property string built
     * from it keeps that order too.
     */
    public static Map copyProperties(Map properties) {
        return new LinkedHashMap(properties);
    }

    /** The model location of a state with the given (possibly trimmed) property map. */
    public static ModelLocation getVariantLocation(MutableBlockState state, Map properties) {
        return new ModelLocation(state.getOwnerBlock().getRegistryName().toString(), BlockStateMapper.propertiesToString(properties));
    }

    private ModelLocation locationOf(MutableBlockState state) {
        return getVariantLocation(state, state.getProperties());
    }

    public BakedModel2 getModel(MutableBlockState state) {
        // A null cache means the state was never resolved or was emptied by reload or clearCache.
        // Storing the model afterwards turns later calls into a field read.
        BakedModel2 model = state.getCache();
        if (model == null) {
            this.ensureLoaded();
            model = this.manager.getModel(this.locationOf(state));
            state.setCache(model);
        }
        return model;
    }

    public BlockModelManager getModelRenderer() {
        this.ensureLoaded();
        return this.manager;
    }

    /** The sprite block particles of the state use. */
    public AtlasSprite getTexture(MutableBlockState state) {
        AtlasSprite sprite = this.getModel(state).getParticleSprite();
        // A model without a particle sprite falls back to the icon registry's missing sprite, so
        // callers never receive null here.
        return sprite != null ? sprite : GameClient.getInstance().getIconRegistry().getMissingSprite();
    }

    /**
     * Reads every block state's and item's model, registers their textures and restitches the
     * block atlas; models bake on first use after that.
     */
    private synchronized void ensureLoaded() {
        if (this.loaded) {
            return;
        }
        GameClient client = GameClient.getInstance();
        // Returning before the flag is set means a later call, once the client exists, tries the
        // load again.
        if (client == null) {
            return;
        }
        // Set before reloading, so if reload throws, the load is not retried by later calls.
        this.loaded = true;
        this.reload(client.getResourceManager(), client.getIconRegistry());
    }

    public synchronized void reload(GameResourceManager resources, IconRegistry atlas) {
        this.manager.setResources(resources, atlas);
        List<ModelLocation> locations = new ArrayList<>();
        for (Object entry : BaseBlock.REGISTRY) {
            Block2 block = (Block2) entry;
            for (MutableBlockState state : block.getBlockState().getValidStates()) {
                // Emptying the cache here makes the next getModel resolve against the new
                // resources instead of keeping a model from the old ones.
                state.setCache(null);
                locations.add(this.locationOf(state));
            }
        }
        List<String> items = new ArrayList<>();
        for (Object entry : BaseItem.REGISTRY) {
            NamespacedId key = ((BaseItem) entry).getKey();
            // Items without a key are skipped; a key with namespace "a" and path "b" becomes
            // "a:item/b".
            if (key != null) {
                items.add(key.getNamespace() + ":item/" + key.getPath());
            }
        }
        this.manager.registerTextures(locations, items);
        // The atlas loads after registerTextures so the stitch includes every texture the models
        // asked for.
        atlas.load(resources);
        this.loaded = true;
    }

    /** Drops every state's cached model, so the next draw bakes again (after an option change). */
    public synchronized void clearCache() {
        for (Object entry : BaseBlock.REGISTRY) {
            for (MutableBlockState state : ((Block2) entry).getBlockState().getValidStates()) {
                state.setCache(null);
            }
        }
        this.manager.clearBaked();
    }
}
