/*
 * Damage as a fraction of maximum damage, clamped to 0..1: 96 of 384 gives 0.25.
 */
package unnamed;

final class DamageFractionGetter implements ItemPropertyFunction {

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return MathHelper.clamp(stack.getItemDamage() / (float) stack.getMaxDamage(), 0.0F, 1.0F);
    }

}
