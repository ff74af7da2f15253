package unnamed;

/**
 * Kind of pillar block: plain, chiseled, or lines along one axis (LINES_Y is the placement meta).
 */
public enum LogVariant implements NamedValue {
	DEFAULT(0, "default"),
	CHISELED(1, "chiseled"),
	LINES_Y(2, "lines_y"),
	LINES_X(3, "lines_x"),
	LINES_Z(4, "lines_z");

	public static final LogVariant[] VALUES = values();
	private static final LogVariant[] BY_META = new LogVariant[VALUES.length];

	private final int meta;
	private final String name;

	LogVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static LogVariant fromMeta(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	static {
		for (LogVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
