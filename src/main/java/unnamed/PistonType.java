/*
 * Enumerates the two piston types; getName and toString both return the lowercase name, so DEFAULT
 * appears as normal and STICKY as sticky.
 */
package unnamed;

/**
 * Plain or sticky piston, the TYPE of the piston head and the moving piston.
 */
public enum PistonType implements NamedValue {
	DEFAULT("normal"),
	STICKY("sticky");

	public static final PistonType[] VALUES = values();

	private final String name;

	PistonType(String name) {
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
