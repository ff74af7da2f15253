/*
 * Immutable record of one container click, posted to the client API's WindowClick bus; its only
 * mutable state is the cancelled flag that listeners set and the caller reads back.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.inventory.WindowClick;
import dev.xdark.clientapi.inventory.ClickType;

/**
 * Fired when the player clicks a slot of an open container; a cancelled event performs no click.
 */
public final class WindowClickEvent implements WindowClick {
    /**
     * Reuses WindowClick's bus, so listeners registered for that interface receive this event.
     */
    public static final EventBus BUS = WindowClick.BUS;

    private final int windowId;
    private final int slotId;
    private final int mouseButton;
    private final ClickType clickType;
    /**
     * Starts false; only setCancelled changes it, so the last listener to call it decides.
     */
    private boolean cancelled;

    public WindowClickEvent(int windowId, int slotId, int mouseButton, ClickType clickType) {
        this.windowId = windowId;
        this.slotId = slotId;
        this.mouseButton = mouseButton;
        this.clickType = clickType;
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getSlotId() {
        return this.slotId;
    }

    public int getMouseButton() {
        return this.mouseButton;
    }

    public ClickType getClickType() {
        return this.clickType;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
