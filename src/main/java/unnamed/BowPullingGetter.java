/*
 * 1 only while the entity is using a hand whose active stack is this same stack object, else 0.
 */
package unnamed;

class BowPullingGetter implements ItemPropertyFunction {

    final BowItem bow;

    BowPullingGetter(BowItem bow) {
        this.bow = bow;
    }

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return entity != null && entity.isHandActive() && entity.getActiveItemStack() == stack ? 1.0F : 0.0F;
    }

}
