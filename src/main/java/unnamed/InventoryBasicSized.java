package unnamed;

/**
 * A basic inventory of fixed size. The name constructor passes false as the custom-name flag.
 */
public final class InventoryBasicSized extends BasicInventory {
	public InventoryBasicSized(String name, int size) {
		super(name, false, size);
	}

	public InventoryBasicSized(TextComponent2 component, int size) {
		super(component, size);
	}
}
