/*
 * Drinkable item in stacks of one. Right-click always starts use and returns SUCCESS, and the use
 * duration is 32.
 */
package unnamed;

public final class DrinkItem extends BaseItem {

    public DrinkItem() {
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ItemStack2 onItemUseFinish(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        // Only a player outside creative mode uses up the drink; other entities leave the stack as
        // it is.
        if (entity instanceof EntityPlayer2 && !((EntityPlayer2) entity).capabilities.isCreativeMode)
            stack.shrink(1);

        // An emptied stack becomes a bucket, so one drink leaves one bucket.
        return stack.isEmpty() ? new ItemStack2(Items.BUCKET) : stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack2 stack) {
        return 32;
    }

    @Override
    public ItemUseAction getItemUseAction(ItemStack2 stack) {
        return ItemUseAction.DRINK;
    }

    @Override
    public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
        player.setActiveHand(hand);
        return new ActionResult<>(ActionResultType.SUCCESS, player.getHeldItem(hand));
    }

}
