/*
 * A Potion2 whose scaled value grows linearly with level and ignores the modifier.
 */
package unnamed;

public final class ScaledEffect extends Potion2 {
    protected final double baseAmount;

    protected ScaledEffect(boolean flag, int level, double baseAmount) {
        super(flag, level);
        this.baseAmount = baseAmount;
    }

    @Override
    public double getScaledValue(int level, AttributeModifierImpl modifier) {
        return baseAmount * (level + 1);
    }
}
