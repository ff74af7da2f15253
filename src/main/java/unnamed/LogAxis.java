/*
 * Log orientations with the lower-case names used when serialised, plus a conversion from a
 * general Axis.
 */
package unnamed;

/**
 * Axis a log lies along; NONE is the bark-on-all-sides log.
 */
public enum LogAxis implements NamedValue {
	X("x"),
	Y("y"),
	Z("z"),
	NONE("none");

	/**
	 * Cached once so callers avoid the new array that each values() call makes.
	 */
	public static final LogAxis[] VALUES = values();

	private final String name;

	LogAxis(String name) {
		this.name = name;
	}

	public boolean isHorizontal() {
		return this == X || this == Z;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	public static LogAxis fromAxis(Axis axis) {
		switch (axis) {
			case X:
				return X;
			case Y:
				return Y;
			case Z:
				return Z;
			// Reached only for an Axis constant other than X, Y and Z; the three axes never give
			// NONE.
			default:
				return NONE;
		}
	}
}
