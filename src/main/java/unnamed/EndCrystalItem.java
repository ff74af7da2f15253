/*
 * End crystal item whose block use checks placement rules on obsidian or bedrock. The two blocks
 * above the target must be air or replaceable, the player must be able to edit the first of them,
 * and the two-block-tall space must hold no collision boxes. Only when every check passes is one
 * crystal consumed and success returned.
 */
package unnamed;

public final class EndCrystalItem extends BaseItem {

    public EndCrystalItem() {
        setUnlocalizedName("end_crystal");
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand,
                                  Direction facing, float hitX, float hitY, float hitZ) {
        MutableBlockState state = world.getBlockState(pos);
        // Any other base block fails at once.
        if (state.getOwnerBlock() != Blocks.OBSIDIAN && state.getOwnerBlock() != Blocks.BEDROCK) {
            return ActionResultType.FAIL;
        } else {
            BlockVector up = pos.upNeighbor();
            ItemStack2 stack = player.getHeldItem(hand);
            if (!player.canPlayerEdit(up, facing, stack)) {
                return ActionResultType.FAIL;
            } else {
                BlockVector up2 = up.upNeighbor();
                // flag turns true if either the first or the second block above is neither air nor
                // replaceable.
                boolean flag = !world.isAirBlock(up) && !world.getBlockState(up).getOwnerBlock().canBeReplaced(world, up);
                flag |= !world.isAirBlock(up2) && !world.getBlockState(up2).getOwnerBlock().canBeReplaced(world, up2);
                if (flag) {
                    return ActionResultType.FAIL;
                } else {
                    double x = up.x;
                    double y = up.y;
                    double z = up.z;
                    // The box covers one block wide and two tall above the base; any collision box
                    // inside it fails placement.
                    if (!world.getCollisionBoxes(null, new AxisAlignedBB2(x, y, z, x + 1.0D, y + 2.0D, z + 1.0D)).checkEmptyAndRecycle()) {
                        return ActionResultType.FAIL;
                    } else {
                        // One item is consumed here even in creative mode.
                        stack.shrink(1);
                        return ActionResultType.SUCCESS;
                    }
                }
            }
        }
    }

    @Override
    public boolean isFoil(ItemStack2 stack) {
        return true;
    }
}
