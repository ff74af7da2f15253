/*
 * Posted on the same bus as InputEventDispatcher's events; direction is fixed at construction, and
 * handled starts false until a listener sets it.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;

/**
 * One step of the mouse wheel on the chat screen (1 up, -1 down), handed to mods before the chat
 * scrolls; a listener that consumes it sets handled, and the chat does not scroll.
 */
public final class WheelEvent {
    public static final EventBus BUS = InputEventDispatcher.BUS;

    public final int direction;
    public boolean handled;

    public WheelEvent(int direction) {
        this.direction = direction;
    }
}
