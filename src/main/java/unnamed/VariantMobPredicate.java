/*
 * Accepts a non-null mob only when its ClassRegistry id is a key in Parrot's imitation-sound
 * table.
 */
package unnamed;

import java.util.function.Predicate;

final class VariantMobPredicate implements Predicate<Mob> {

    public boolean isVariantMob(Mob mob) {
        return mob != null && Parrot.VARIANT_ITEMS.containsKey(ClassRegistry.INSTANCE.getId(mob.getClass()));
    }

    @Override
    public boolean test(Mob value) {
        return isVariantMob(value);
    }
}
