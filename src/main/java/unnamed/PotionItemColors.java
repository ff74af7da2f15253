/*
 * Picks an item's display colour: an explicit CustomPotionColor integer in the tag is returned
 * unchanged, otherwise PotionUtils mixes one from the type's and the custom effects.
 */
package unnamed;

/**
 * Colour of the potion-like items: a CustomPotionColor in the tag wins, else the mix of the
 * stack's effects.
 */
public final class PotionItemColors {
    private PotionItemColors() {
    }

    public static int getColor(ItemStack2 stack) {
        NBTTagCompound tag = stack.getTag();
        if (tag != null && tag.hasKey("CustomPotionColor", 99)) {
            return tag.getInteger("CustomPotionColor");
        }
        return PotionUtils.getPotionColor(PotionUtils.getFullEffectsFromItem(stack));
    }
}
