/*
 * Callback interface through which a Container reports a full snapshot of its slots, then single
 * slot updates.
 */
package unnamed;

/**
 * Told by a Container about its slot contents: all of them when it starts listening, then each
 * slot that changes.
 */
public interface ContainerListener {
    void sendAllContents(Container container, FilledList<ItemStack2> items);

    void sendSlotContents(Container container, int slot, ItemStack2 stack);
}
