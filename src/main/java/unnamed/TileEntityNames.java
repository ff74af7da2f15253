/*
 * Static helper with no instances; here only inventories can carry a custom name.
 */
package unnamed;

/**
 * The custom name of a block entity (a renamed chest or furnace), for world-object info.
 */
public final class TileEntityNames {
    private TileEntityNames() {
    }

    /** The custom name, or null when the entity has none or cannot be named. */
    public static String getCustomName(TileEntity2 tileEntity) {
        if (tileEntity instanceof ItemInventory) {
            ItemInventory inventory = (ItemInventory) tileEntity;
            // A nameless inventory gives null rather than its default name, so callers can tell
            // the two apart.
            return inventory.hasCustomName() ? inventory.getName() : null;
        }
        return null;
    }
}
