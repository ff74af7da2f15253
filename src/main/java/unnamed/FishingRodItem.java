/*
 * Fishing rod item with 64 durability, one per stack, and a "cast" property from
 * FishingRodCastPredicate. Use with a hook out retracts it and applies the damage that retraction
 * returns; otherwise it only swings the arm.
 */
package unnamed;

public final class FishingRodItem extends BaseItem {

    public FishingRodItem() {
        setMaxDamage(64);
        setMaxStackSize(1);
        setCreativeTab(CreativeTabs.TOOLS);
        addPropertyOverride(new NamespacedId("cast"), new FishingRodCastPredicate(this));
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public boolean shouldRotateAroundWhenRendering() {
        return true;
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        if (player.fishEntity != null) {
            // The damage taken equals the value handleHookRetraction returns.
            stack.damageItem(player.fishEntity.handleHookRetraction(), player);
            player.swingArm(hand);
        } else {
            player.swingArm(hand);
        }

        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }

    @Override
    public int getEnchantability2() {
        return 1;
    }
}
