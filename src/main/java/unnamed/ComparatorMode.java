package unnamed;

/**
 * What a comparator does with its side input.
 */
public enum ComparatorMode implements NamedValue {
	COMPARE("compare"),
	SUBTRACT("subtract");

	public static final ComparatorMode[] VALUES = values();

	private final String name;

	ComparatorMode(String name) {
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
