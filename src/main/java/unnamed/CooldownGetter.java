/*
 * Item property returning the player's remaining cooldown for the stack's item, or 0 for any
 * non-player entity.
 */
package unnamed;

/**
 * Reads the player's stat value for the item; other entities give 0.
 */
final class CooldownGetter implements ItemPropertyFunction {

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return entity instanceof EntityPlayer2 ? ((EntityPlayer2) entity).getCooldownTracker().getRemaining(stack.getItem(), 0.0F) : 0.0F;
    }

}
