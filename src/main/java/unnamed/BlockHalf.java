/*
 * Two-value enum whose lower-case name serves both getName and toString; VALUES caches values() so
 * callers avoid a fresh array copy on each call.
 */
package unnamed;

/**
 * Upper or lower half of a slab, stair or trapdoor.
 */
public enum BlockHalf implements NamedValue {
	TOP("top"),
	BOTTOM("bottom");

	public static final BlockHalf[] VALUES = values();

	private final String name;

	BlockHalf(String name) {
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
