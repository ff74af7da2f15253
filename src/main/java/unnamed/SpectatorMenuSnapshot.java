/*
 * Holds the nine slot items and the selected slot a SpectatorMenu had when selectPage switched
 * pages.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.List;

public class SpectatorMenuSnapshot {
    private final List<SpectatorMenuItem> items;
    private final int selectedSlot;

    public SpectatorMenuSnapshot(final List<SpectatorMenuItem> list, final int i) {
        this.items = list;
        this.selectedSlot = i;
    }

    /**
     * Out-of-range slots and null entries both yield the shared noopItem.
     */
    public SpectatorMenuItem getItem(final int i) {
        return (i >= 0 && i < this.items.size()) ? MoreObjects.firstNonNull(this.items.get(i), SpectatorMenu.noopItem) : SpectatorMenu.noopItem;
    }

    public int getSelectedSlot() {
        return this.selectedSlot;
    }
}
