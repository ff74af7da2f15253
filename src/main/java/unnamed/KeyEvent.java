package unnamed;

import dev.xdark.clientapi.event.EventBus;

/**
 * A key typed on the chat screen, handed to mods before the screen handles it; a listener that
 * consumes it sets handled, and the screen then skips its own handling.
 */
public final class KeyEvent {
    public static final EventBus BUS = InputEventDispatcher.BUS;

    public final char character;
    public final int keyCode;
    public boolean handled;

    public KeyEvent(char character, int keyCode) {
        this.character = character;
        this.keyCode = keyCode;
    }
}
