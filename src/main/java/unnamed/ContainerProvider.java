/*
 * A nameable source that builds a Container for a player's inventory and reports its GUI id.
 */
package unnamed;

public interface ContainerProvider extends Nameable {
    Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player);

    String getGuiId();
}
