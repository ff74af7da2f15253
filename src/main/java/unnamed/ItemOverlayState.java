/*
 * Holds one static flag shared by every caller. Whoever sets it true must set it back to false
 * after the offhand slot, or later slots read true as well.
 */
package unnamed;

/**
 * Whether the hotbar is drawing the offhand stack right now; the slot decorations may differ for
 * it. The hotbar sets it around the offhand slot only.
 */
public final class ItemOverlayState {
    private static boolean offhand;

    private ItemOverlayState() {
    }

    public static void setOffhand(boolean offhand) {
        ItemOverlayState.offhand = offhand;
    }

    public static boolean isOffhand() {
        return offhand;
    }
}
