/*
 * Container click kinds, typed as the client API's ClickType, with VALUES holding every constant
 * in declaration order.
 */
package unnamed;

import dev.xdark.clientapi.inventory.ClickType;

public enum InventoryClickType implements ClickType {
	PICKUP,
	QUICK_MOVE,
	SWAP,
	CLONE,
	THROW,
	QUICK_CRAFT,
	PICKUP_ALL;

	/**
	 * Cached once, since each values() call returns a new array.
	 */
	public static final InventoryClickType[] VALUES;

	static {
		VALUES = values();
	}
}
