/*
 * Watches a container and, for each single-slot change, has the client's player controller send
 * the new stack with its slot index; whole-contents updates are dropped.
 */
package unnamed;

/**
 * Forwards single slot changes from a container.
 */
public class CreativeInventoryListener implements ContainerListener {

	private final GameClient client;

	public CreativeInventoryListener(GameClient client) {
		this.client = client;
	}

	@Override
	public void sendAllContents(Container container, FilledList<ItemStack2> items) {
		// ignore this
	}

	@Override
	public void sendSlotContents(Container container, int slot, ItemStack2 stack) {
		// Each slot change is sent with its stack and slot index. Full-contents updates are not
		// forwarded.
		client.playerController.sendCreativeSetSlot(stack, slot);
	}
}
