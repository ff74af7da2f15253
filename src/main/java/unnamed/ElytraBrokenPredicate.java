/*
 * Item property that yields 1 when the elytra stack is no longer usable and 0 otherwise.
 */
package unnamed;

class ElytraBrokenPredicate implements ItemPropertyFunction {

    final ElytraItem holder;

    ElytraBrokenPredicate(ElytraItem holder) {
        this.holder = holder;
    }

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return ElytraItem.isUsable(stack) ? 0f : 1f;
    }
}
