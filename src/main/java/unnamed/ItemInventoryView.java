package unnamed;

/**
 * A block entity whose slots a menu shows and edits directly.
 */
public interface ItemInventoryView extends ItemInventory {
}
