/*
 * Defines the shield item: it stacks to one, has 336 durability, and using it sets the player's
 * active hand, with a use duration of 72000. Its translation key gains the banner colour when the
 * stack carries a BlockEntityTag, and planks repair it.
 */
package unnamed;

/**
 * The shield: held in use to block. Its "blocking" property is 1 while the holder is using this
 * very stack; its base colour comes from the banner applied to it.
 */
public class ShieldItem extends BaseItem {

    public ShieldItem() {
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.COMBAT);
        this.setMaxDamage(336);
        this.addPropertyOverride(new NamespacedId("blocking"), new HandActiveProperty(this));
    }

    @Override
    public String getItemStackTranslationKey(ItemStack2 stack) {
        if (stack.getSubTag("BlockEntityTag") != null) {
            // The key becomes item.shield. followed by the banner colour's translation key.
            return "item.shield." + ItemBanner.getBannerColor(stack).getTranslationKey();
        }
        return "item.shield";
    }

    @Override
    public ItemUseAction getUseAnimation(ItemStack2 stack) {
        return ItemUseAction.BLOCK;
    }

    @Override
    public int getUseDuration(ItemStack2 stack) {
        return 72000;
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        // Setting the active hand starts the use; the held stack is returned unchanged with
        // SUCCESS.
        player.setActiveHand(hand);
        return new ActionResult<>(ActionResultType.SUCCESS, player.getHeldItem(hand));
    }

    /**
     * Planks repair a shield.
     */
    @Override
    public boolean isValidRepairItem(ItemStack2 toRepair, ItemStack2 repair) {
        return repair.getItem() == BaseItem.getItemFromBlock(Blocks.PLANKS);
    }
}
