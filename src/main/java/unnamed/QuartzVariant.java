package unnamed;

/**
 * Kind of pillar block: plain, chiseled, or lines along one axis (LINES_Y is the placement meta).
 */
public enum QuartzVariant implements NamedValue {
	DEFAULT(0, "default"),
	CHISELED(1, "chiseled"),
	LINES_Y(2, "lines_y"),
	LINES_X(3, "lines_x"),
	LINES_Z(4, "lines_z");

	public static final QuartzVariant[] VALUES = values();
	private static final QuartzVariant[] BY_META = new QuartzVariant[VALUES.length];

	private final int meta;
	private final String name;

	QuartzVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static QuartzVariant fromMeta(int meta) {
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
		for (QuartzVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
