/*
 * Tags each axis direction with its signed unit step: +1 for POSITIVE and -1 for NEGATIVE.
 */
package unnamed;

/**
 * Whether a direction points along or against its axis.
 */
public enum AxisDirection {
    POSITIVE(1),
    NEGATIVE(-1);

    private final int offset;

    AxisDirection(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }
}
