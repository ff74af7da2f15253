/*
 * Adds a container name and a sparse map of integer fields to a basic inventory. It cannot create
 * its own container.
 */
package unnamed;

import dev.xdark.clientapi.inventory.ContainerLocalMenu;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;

import java.util.Map;

public class LocalContainer extends BasicInventory implements InventoryHolder, ContainerLocalMenu {
    private final String containerName;
    private final Int2IntMap properties = new Int2IntOpenHashMap();
    /**
     * The same map object as properties, referenced through the boxed Map type.
     */
    private final Map<Integer, Integer> propertiesView = properties;

    public LocalContainer(String containerName, TextComponent2 localizedName, int size) {
        super(localizedName, size);
        this.containerName = containerName;
    }

    @Override
    public int getField(int id) {
        // An id that was never set returns the map's default return value, which is 0 unless
        // changed.
        return properties.get(id);
    }

    @Override
    public void setField(int id, int value) {
        properties.put(id, value);
    }

    @Override
    public int getFieldCount() {
        // Counts the ids set so far, not the highest id plus one: setting only id 5 gives 1.
        return properties.size();
    }

    @Override
    public String getContainerName() {
        return containerName;
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        throw new UnsupportedOperationException();
    }
}
