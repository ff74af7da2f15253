/*
 * Every arrow item fires a TippedArrow carrying its own stack, so the stack's data travels with
 * the shot.
 */
package unnamed;

/**
 * Base of the arrow items a bow can shoot: makes the arrow entity for a stack, shows each stack
 * in the combat tab, and names the stack through {@link #getItemStackDisplayName(ItemStack2)}.
 */
public abstract class ArrowItem extends BaseItem {
    public ArrowItem() {
        this.setCreativeTab(CreativeTabs.COMBAT);
    }

    /** The arrow a bow fires for this stack. */
    public AbstractArrow createArrow(World2 world, ItemStack2 stack, EntityLivingBase2 shooter) {
        TippedArrow arrow = new TippedArrow(world, shooter);
        // The whole stack is handed over; the arrow reads whatever potion data it holds.
        arrow.setPotionStack(stack);
        return arrow;
    }

    public void fillItemGroup(CreativeTabs tab, FilledList<ItemStack2> items) {
        if (this.isInCreativeTab(tab)) {
            items.add(this.newStack2());
        }
    }

    public String getItemStackDisplayName(ItemStack2 stack) {
        // Calls the superclass directly: going through this.getDisplayName would loop back here
        // forever.
        return super.getDisplayName(stack);
    }

    @Override
    public String getDisplayName(ItemStack2 stack) {
        return this.getItemStackDisplayName(stack);
    }
}
