/*
 * Shared IntRangeSet constants, all starting at 0, with upper bounds of 15, 7, 3 and 2.
 */
package unnamed;

import dev.xdark.feder.collection.IntRangeSet;

public final class IntRanges {
	private IntRanges() {
	}

	public static final IntRangeSet RANGE_0_15 = new IntRangeSet(0, 15);
	public static final IntRangeSet RANGE_0_7 = new IntRangeSet(0, 7);
	public static final IntRangeSet RANGE_0_3 = new IntRangeSet(0, 3);
	public static final IntRangeSet RANGE_0_2 = new IntRangeSet(0, 2);

}
