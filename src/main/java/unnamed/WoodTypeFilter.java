/*
 * Accepts only wood types whose meta is 4 or more; LogBlock2 uses it to filter its variants.
 */
package unnamed;

import java.util.function.Predicate;

final class WoodTypeFilter implements Predicate
{
    public boolean isNewWoodType(WoodType variant)
    {
        return variant.getMeta() >= 4;
    }

    @Override
    public boolean test(Object object)
    {
        return this.isNewWoodType((WoodType)object);
    }
}
