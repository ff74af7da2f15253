/*
 * Classifies a stack's item by class, subclasses included, as pickaxe or shovel, and as NONE for
 * everything else.
 */
package unnamed;

public final class ItemUtil {
    private ItemUtil() {
    }

    public static ToolType getToolType(ItemStack2 stack) {
        BaseItem item = stack.getItem();
        if (item instanceof PickaxeItem) {
            return ToolType.PICKAXE;
        } else if (item instanceof ItemShovel) {
            return ToolType.SHOVEL;
        }
        return ToolType.NONE;
    }
}
