/*
 * getName and toString both return the lowercase name, so printing a half gives "upper" or
 * "lower".
 */
package unnamed;

/**
 * The two blocks of a door.
 */
public enum DoorHalf implements NamedValue {
	UPPER("upper"),
	LOWER("lower");

	public static final DoorHalf[] VALUES = values();

	private final String name;

	DoorHalf(String name) {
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
