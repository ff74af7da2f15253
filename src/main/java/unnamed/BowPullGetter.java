/*
 * Reports draw progress: 0 with no entity or when its active item is not a bow, else elapsed use
 * ticks over 20, so 10 ticks give 0.5.
 */
package unnamed;

class BowPullGetter implements ItemPropertyFunction {

    final BowItem bow;

    BowPullGetter(BowItem bow) {
        this.bow = bow;
    }

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        if (entity == null) {
            return 0.0F;
        } else {
            return entity.getActiveItemStack().getItem() != Items.BOW ? 0.0F : (float) (stack.getMaxUseDuration() - entity.getItemInUseCount()) / 20.0F;
        }
    }

}
