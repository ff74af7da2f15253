/*
 * Item property that yields 1 when the entity is a player with a fishEntity set and this stack is
 * the rod in use, else 0.
 */
package unnamed;

class FishingRodCastPredicate implements ItemPropertyFunction {

    final FishingRodItem holder;

    FishingRodCastPredicate(FishingRodItem holder) {
        this.holder = holder;
    }

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        if (entity == null) {
            // With no entity, as when rendered without a holder, the rod is shown uncast.
            return 0f;
        } else {
            boolean hasInMainhand = entity.getHeldItemMainhand() == stack;
            boolean hasInOffhand = entity.getHeldItemOffhand() == stack;
            // A rod in the main hand takes priority, so an offhand rod never shows cast while the
            // main hand holds one.
            if (entity.getHeldItemMainhand().getItem() instanceof FishingRodItem) {
                hasInOffhand = false;
            }

            return (hasInMainhand || hasInOffhand)
                    && entity instanceof EntityPlayer2
                    && ((EntityPlayer2) entity).fishEntity != null ? 1f : 0f;
        }
    }
}
