/*
 * Maps nine hotbar slots onto the current page's items, plus scroll and close buttons. selectSlot
 * needs two presses: the first marks a slot selected, the second on the same enabled slot runs its
 * use action, which may close the menu through the listener. selectPage appends a snapshot of the
 * shown slots to history, then resets selection and scroll position.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

public class SpectatorMenu {
    private final SpectatorMenuItem previousButton;
    private final SpectatorMenuItem leftButton;
    private final SpectatorMenuItem rightButton;
    private final SpectatorMenuItem nextButton;
    public static final SpectatorMenuItem noopItem;
    private final SpectatorMenuListener listener;
    private final List<SpectatorMenuSnapshot> history = new ArrayList<SpectatorMenuSnapshot>();
    private SpectatorMenuPage currentPage;
    /**
     * -1 means no slot is selected; selectPage restores it.
     */
    private int selectedSlot = -1;
    /**
     * Scroll position, package-private so other classes in this package can change it.
     */
    int pageIndex;

    public SpectatorMenu(GameClient client, SpectatorMenuListener listener) {
        this.listener = listener;
        currentPage = new SpectatorRootPage(client);
        previousButton = new CloseMenuItem(client);
        leftButton = new ScrollMenuItem(client, -1, true);
        rightButton = new ScrollMenuItem(client, 1, true);
        nextButton = new ScrollMenuItem(client, 1, false);
    }

    public SpectatorMenuItem getItem(final int i) {
        // Slot 0 scrolls back on later pages, slot 7 scrolls forward, slot 8 closes the menu
        final int j = i + this.pageIndex * 6;
        if (this.pageIndex > 0 && i == 0) {
            return this.leftButton;
        } else if (i == 7) {
            // With 8 items on page 0, j is 7 and rightButton is shown; with 7 items nextButton
            // appears instead.
            return (j < this.currentPage.getItems().size()) ? this.rightButton : this.nextButton;
        } else if (i == 8) {
            return this.previousButton;
        } else {
            // Null entries and out-of-range indices both become noopItem, so callers never get
            // null.
            return (j >= 0 && j < this.currentPage.getItems().size()) ? MoreObjects.firstNonNull(this.currentPage.getItems().get(j), SpectatorMenu.noopItem) : SpectatorMenu.noopItem;
        }
    }

    public List<SpectatorMenuItem> getItems() {
        final List<SpectatorMenuItem> list = new ArrayList<SpectatorMenuItem>();
        for (int i = 0; i <= 8; ++i) {
            list.add(this.getItem(i));
        }
        return list;
    }

    public SpectatorMenuItem getSelectedItem() {
        return this.getItem(this.selectedSlot);
    }

    public SpectatorMenuPage getCurrentPage() {
        return this.currentPage;
    }

    public void selectSlot(final int i) {
        final SpectatorMenuItem item = this.getItem(i);
        // noopItem slots can be neither selected nor used.
        if (item != SpectatorMenu.noopItem) {
            if (this.selectedSlot == i && item.isEnabled()) {
                item.use(this);
            } else {
                this.selectedSlot = i;
            }
        }
    }

    public void close() {
        this.listener.onMenuClosed(this);
    }

    public int getSelectedSlot() {
        return this.selectedSlot;
    }

    public void selectPage(final SpectatorMenuPage page) {
        this.history.add(this.saveState());
        this.currentPage = page;
        this.selectedSlot = -1;
        this.pageIndex = 0;
    }

    public SpectatorMenuSnapshot saveState() {
        return new SpectatorMenuSnapshot(this.getItems(), this.selectedSlot);
    }

    static {
        noopItem = new EmptyMenuItem();
    }
}
