/*
 * Decides how an ender eye answers use. useOn judges a click on a block. use handles the other
 * clicks and ray-traces to find whether the player is looking at a portal frame.
 */
package unnamed;

public final class EnderEyeItem extends BaseItem {

    public EnderEyeItem() {
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockVector pos,
                                  Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        MutableBlockState state = world.getBlockState(pos);
        ItemStack2 stack = player.getHeldItem(hand);
        // SUCCESS only on an end portal frame that has no eye yet, and only when the block beside
        // the clicked face is editable.
        return player.canPlayerEdit(pos.step(facing), facing, stack)
                && state.getOwnerBlock() == Blocks.END_PORTAL_FRAME && !state.getPropertyValue(EndPortalFrameBlock.EYE)
                ? ActionResultType.SUCCESS : ActionResultType.FAIL;
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        HitResult hit = rayTrace(world, player, false);
        // A null hit, or anything other than a frame, starts using the item. Looking at a frame
        // returns PASS so that useOn handles it.
        if (hit == null || hit.type != HitResultType.BLOCK || world.getBlockState(hit.getBlockPos()).getOwnerBlock() != Blocks.END_PORTAL_FRAME) {
            // Setting the active hand starts using the item with that hand.
            player.setActiveHand(hand);
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }
        return new ActionResult<>(ActionResultType.PASS, stack);
    }
}
