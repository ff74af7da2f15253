/*
 * A snowball item listed in the miscellaneous creative tab, whose own use hands back the held
 * stack without acting.
 */
package unnamed;

public final class SnowballItem extends LaunchableItem {

    public SnowballItem() {
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        // Always PASS. The stack is returned untouched and nothing is used up.
        return new ActionResult<>(ActionResultType.PASS, player.getHeldItem(hand));
    }
}
