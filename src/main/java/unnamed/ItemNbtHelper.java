/*
 * Looks up one entry of a stack's Explosion compound, returning null when the stack has no such
 * compound.
 */
package unnamed;

/**
 * Reads the firework-star explosion data of a stack.
 */
public final class ItemNbtHelper {
    private ItemNbtHelper() {
    }

    /**
     * The named tag inside the stack's "Explosion" compound, or null.
     */
    public static NbtTag getTag(ItemStack2 stack, String key) {
        NBTTagCompound explosion = stack.getSubTag("Explosion");
        return explosion != null ? explosion.getTag(key) : null;
    }
}
