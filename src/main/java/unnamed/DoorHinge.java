/*
 * getName and toString return the same lowercase string; VALUES caches values() so callers need
 * not copy the array each time.
 */
package unnamed;

/**
 * The side a door turns on.
 */
public enum DoorHinge implements NamedValue {
	LEFT("left"),
	RIGHT("right");

	public static final DoorHinge[] VALUES = values();

	private final String name;

	DoorHinge(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
