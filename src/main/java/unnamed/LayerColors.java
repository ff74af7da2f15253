package unnamed;

/**
 * The colour of an item's second texture layer: the filled map's marking colour from the stack's
 * display tag, the plain map colour without one.
 */
public final class LayerColors {
    private static final int DEFAULT_COLOR = 0x46402E;

    private LayerColors() {
    }

    public static int getColor(ItemStack2 stack) {
        NBTTagCompound display = stack.getTagCompoundEntry("display");
        if (display != null && display.hasKey("MapColor", 99)) {
            return display.getInteger("MapColor");
        }
        return DEFAULT_COLOR;
    }
}
