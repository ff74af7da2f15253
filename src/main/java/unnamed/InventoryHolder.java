/*
 * Joins an item inventory with a container provider so one type offers both.
 */
package unnamed;

public interface InventoryHolder extends ItemInventory, ContainerProvider {
}
