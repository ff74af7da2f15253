/*
 * Item definition configured in its constructor: transportation tab, stack size 1 and max damage
 * 25, drawn full 3D and rotated when rendered.
 */
package unnamed;

/**
 * Single-stack item with 25 durability. Right-click always gives PASS and changes nothing.
 */
public final class CarrotOnAStickItem extends BaseItem {

    public CarrotOnAStickItem() {
        this.setCreativeTab(CreativeTabs.TRANSPORTATION);
        this.setMaxStackSize(1);
        this.setMaxDamage(25);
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
    public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
        // The held stack is returned unchanged, so neither its damage nor its count moves.
        ItemStack2 stack = player.getHeldItem(hand);
        return new ActionResult<>(ActionResultType.PASS, stack);
    }

}
