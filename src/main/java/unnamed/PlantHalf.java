/*
 * Names the upper and lower block of a double plant; getName and toString return the lowercase
 * names.
 */
package unnamed;

/**
 * The two blocks of a double plant.
 */
public enum PlantHalf implements NamedValue {
	UPPER("upper"),
	LOWER("lower");

	public static final PlantHalf[] VALUES = values();

	private final String name;

	PlantHalf(String name) {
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
