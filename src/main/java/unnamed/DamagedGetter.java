/*
 * Float property: 1 for a damaged stack, 0 otherwise.
 */
package unnamed;

final class DamagedGetter implements ItemPropertyFunction {

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return stack.isItemDamaged() ? 1.0F : 0.0F;
    }

}
