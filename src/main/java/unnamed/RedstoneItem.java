/*
 * An item that places redstone wire when used on a block, spending one item from the held stack.
 */
package unnamed;

public final class RedstoneItem extends BaseItem {

    public RedstoneItem() {
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public ActionResultType useOn(final EntityPlayer2 player, final World2 world, final BlockVector pos, final Hand hand, final Direction facing, final float hitX, final float hitY, final float hitZ) {
        // Targets the clicked block if it is replaceable, otherwise its neighbour on the clicked
        // face.
        final BlockVector pos2 = world.getBlockState(pos).getOwnerBlock().isReplaceable(world, pos) ? pos : pos.step(facing);
        final ItemStack2 stack = player.getHeldItem(hand);
        // Needs edit rights, a permitted placement and a spot where redstone wire can stay; one
        // item is consumed even in creative mode.
        if (player.canPlayerEdit(pos2, facing, stack) && world.mayPlace(world.getBlockState(pos2).getOwnerBlock(), pos2, false, facing, (Entity2)null) && Blocks.REDSTONE_WIRE.canPlaceAt(world, pos2)) {
            // The wire is placed in its default state.
            world.setBlockState(pos2, Blocks.REDSTONE_WIRE.getDefaultState());
            stack.shrink(1);
            return ActionResultType.SUCCESS;
        }
        // If any check fails, nothing is placed and the stack is left unchanged.
        return ActionResultType.FAIL;
    }
}
