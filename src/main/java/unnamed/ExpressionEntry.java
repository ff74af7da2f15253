/*
 * An immutable reference to a VanillaOption with optional value and sub-value positions. The
 * shorter constructors fill the missing positions with -1, and toString builds a dotted name from
 * the positions that are set.
 */
package unnamed;

/**
 * Expression naming a shader option, or one of its values (valueIndex) and sub-values (subIndex);
 * -1 where the name has no such part.
 */
public final class ExpressionEntry implements Expression {
    private final VanillaOption option;
    private final int valueIndex;
    private final int subIndex;

    public ExpressionEntry(VanillaOption option) {
        this(option, -1, -1);
    }

    public ExpressionEntry(VanillaOption option, int valueIndex) {
        this(option, valueIndex, -1);
    }

    public ExpressionEntry(VanillaOption option, int valueIndex, int subIndex) {
        this.option = option;
        this.valueIndex = valueIndex;
        this.subIndex = subIndex;
    }

    public VanillaOption getOption() {
        return option;
    }

    public int getValueIndex() {
        return valueIndex;
    }

    public int getSubIndex() {
        return subIndex;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(option.getName());
        if (valueIndex >= 0) {
            // valueIndex must lie within getValues(), and subIndex within getSubValues(). Each
            // part is appended only when its index is non-negative.
            builder.append('.').append(option.getValues()[valueIndex]);
        }
        // Checked apart from valueIndex, so an entry with only a sub-value prints as name.sub.
        if (subIndex >= 0) {
            builder.append('.').append(option.getSubValues()[subIndex]);
        }
        return builder.toString();
    }
}
