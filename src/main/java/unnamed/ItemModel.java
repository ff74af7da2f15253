/*
 * Resolves and caches one baked model per item, keyed by item identity. The cache is emptied
 * whenever BlockModelManager reports a new generation, so the next lookup after that resolves
 * against the new models. Particle sprites are read from the same cached model.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The item models by item: models/item/&lt;name&gt;.json from the resource packs; a block item
 * without one shows its block's default model.
 */
public class ItemModel {
    private final Map<BaseItem, BakedModel2> models = new IdentityHashMap<>();
    /**
     * Starts at -1, so unless the manager ever reports -1, the first lookup clears the cache and
     * syncs to it.
     */
    private int generation = -1;

    public synchronized BakedModel2 getModel(BaseItem item) {
        if (this.generation != BlockModelManager.getGeneration()) {
            this.models.clear();
            this.generation = BlockModelManager.getGeneration();
        }
        BakedModel2 model = this.models.get(item);
        if (model == null) {
            BlockModelShapesImpl shapes = GameClient.getInstance().getBlockRenderDispatcher().getBlockAccess();
            BlockModelManager manager = shapes.getModelRenderer();
            NamespacedId key = item.getKey();
            // For example, key minecraft:stick asks for minecraft:item/stick; a null key goes
            // straight to the missing model.
            model = key != null ? manager.getItemModel(key.getNamespace() + ":item/" + key.getPath()) : manager.getMissingModel();
            // The missing model is detected by identity, and only block items then fall back to
            // their block's default-state model.
            if (model == manager.getMissingModel() && item instanceof BlockItemWrapper) {
                model = shapes.getModel(((BlockItemWrapper) item).getPlacedBlock().getDefaultState());
            }
            // Missing models are cached too, so a failed lookup is not retried until the
            // generation changes.
            this.models.put(item, model);
        }
        return model;
    }

    public BakedModel2 getModel(ItemStack2 stack) {
        return this.getModel(stack.getItem());
    }

    /** The sprite particles of the item use (breaking, eating). */
    public AtlasSprite getParticleIcon(BaseItem item) {
        return this.getParticleIcon(item, 0);
    }

    public AtlasSprite getParticleIcon(BaseItem item, int meta) {
        AtlasSprite sprite = this.getModel(item).getParticleSprite();
        // A model without a particle sprite yields the registry's missing sprite, never null.
        return sprite != null ? sprite : GameClient.getInstance().getIconRegistry().getMissingSprite();
    }

    public synchronized void clear() {
        this.models.clear();
    }
}
