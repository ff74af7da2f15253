package unnamed;

import java.util.function.Predicate;

/**
 * Matches flower variants whose color is the stored color, compared by reference with ==.
 */
final class FlowerColorPredicate implements Predicate<FlowerVariant>
    {

        final FlowerColor color;

        FlowerColorPredicate(final FlowerColor color)
        {
            this.color = color;
        }

        public boolean matchesColor(final FlowerVariant type)
        {
            return type.getColor() == this.color;
        }

        @Override
        public boolean test(final FlowerVariant variant)
        {
            return this.matchesColor(variant);
        }
    }
