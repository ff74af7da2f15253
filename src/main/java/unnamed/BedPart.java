/*
 * Names the two halves of a bed; each constant's name string is what both getName and toString
 * return.
 */
package unnamed;

/**
 * The two halves of a bed, the PART value of BedBlock.
 */
public enum BedPart implements NamedValue {
	HEAD("head"),
	FOOT("foot");

	public static final BedPart[] VALUES = values();

	private final String name;

	BedPart(String name) {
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
