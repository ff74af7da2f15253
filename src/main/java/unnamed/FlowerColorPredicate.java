/*
 * Tests flower types against a single colour fixed at construction, comparing by reference, so
 * flower types can be filtered by colour.
 */
package unnamed;

import java.util.function.Predicate;

final class FlowerColorPredicate implements Predicate<FlowerType>
    {

        final FlowerColor color;

        FlowerColorPredicate(final FlowerColor color)
        {
            this.color = color;
        }

        public boolean matchesColor(final FlowerType type)
        {
            return type.getFlowerColor() == this.color;
        }

        @Override
        public boolean test(final FlowerType variant)
        {
            return this.matchesColor(variant);
        }
    }
