/*
 * 1 for an entity whose main hand is not RIGHT; 0 otherwise or with no entity.
 */
package unnamed;

final class LeftHandGetter implements ItemPropertyFunction {

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return entity != null && entity.getMainHand() != HandSide.RIGHT ? 1.0F : 0.0F;
    }

}
