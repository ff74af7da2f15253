/*
 * Decides whether using the sign item on a clicked face succeeds. It checks the clicked block and
 * face, then the player's edit rights and whether the standing sign block could sit in the
 * neighbouring spot, and it returns only SUCCESS or FAIL.
 */
package unnamed;

public final class SignItem extends BaseItem {
    public SignItem() {
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public ActionResultType useOn(final EntityPlayer2 player, final World2 world, final BlockVector pos, final Hand hand, final Direction facing, final float hitX, final float hitY, final float hitZ) {
        final MutableBlockState state = world.getBlockState(pos);
        // Asked once, then used both to admit the block and to limit which faces count.
        final boolean replaceable = state.getOwnerBlock().isReplaceable(world, pos);
        // The bottom face never works, and the clicked block must be solid or replaceable.
        if (facing != Direction.DOWN && (state.getMaterial().isSolid() || replaceable)) {
            // A replaceable block passes only when its top face is clicked; the spot checked is
            // always the neighbour on that face.
            if (!replaceable || facing == Direction.UP) {
                // For example, a click on the north face of a stone block checks the spot one step
                // north of it.
                final BlockVector pos2 = pos.step(facing);
                final ItemStack2 stack = player.getHeldItem(hand);
                // A result only: nothing is placed or consumed here, and the standing sign check
                // is used for every face.
                return (player.canPlayerEdit(pos2, facing, stack) && Blocks.STANDING_SIGN.canPlaceAt(world, pos2)) ? ActionResultType.SUCCESS : ActionResultType.FAIL;
            }
        }
        return ActionResultType.FAIL;
    }
}
