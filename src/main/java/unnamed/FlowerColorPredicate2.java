package unnamed;

import java.util.function.Predicate;

/**
 * Filters FlowerType values down to those sharing a given flower block's colour, as used when
 * building its type property.
 */
class FlowerColorPredicate2 implements Predicate
{
    final FlowerBlock flower;

    FlowerColorPredicate2(
            final FlowerBlock flowerBlock)
    {
        this.flower = flowerBlock;
    }

    public boolean matchesColor(
            final FlowerType flower)
    {
        // Calls the block's getColor on every test, not once at construction.
        return flower.getFlowerColor() == this.flower.getColor();
    }

    @Override
    public boolean test(
            final Object o)
    {
        // Accepts a raw Object and casts it, so passing anything but a FlowerType throws
        // ClassCastException.
        return this.matchesColor((FlowerType) o);
    }
}
