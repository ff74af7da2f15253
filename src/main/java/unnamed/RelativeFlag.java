/*
 * Maps each flag to a bit position and converts between flag sets and int masks for packet fields.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public enum RelativeFlag {
	X(0), Y(1), Z(2), Y_ROT(3), X_ROT(4);

	public static final RelativeFlag[] VALUES = values();
	private final int bit;

	private RelativeFlag(int bit) {
		this.bit = bit;
	}

	private int getBit() {
		// Turns the position into a single-bit value; for example, Y_ROT at position 3 gives 8.
		return 1 << bit;
	}

	private boolean isSet(int mask) {
		return (mask & getBit()) == getBit();
	}

	public static Set<RelativeFlag> fromMask(int mask) {
		Set<RelativeFlag> set = EnumSet.noneOf(RelativeFlag.class);
		// Bits above position 4 are ignored.
		for (RelativeFlag flag : VALUES)
			if (flag.isSet(mask))
				set.add(flag);
		return set;
	}

	public static int toMask(Set<RelativeFlag> flags) {
		int mask = 0;
		for (RelativeFlag flag : flags)
			mask |= flag.getBit();
		return mask;
	}
}
