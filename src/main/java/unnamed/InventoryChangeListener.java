/*
 * Callback interface that receives the inventory whose contents just changed.
 */
package unnamed;

/**
 * Told by a BasicInventory each time one of its slots changes.
 */
public interface InventoryChangeListener {
    void onInventoryChanged(ItemInventory inventory);
}
