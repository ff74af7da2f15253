/*
 * button is fixed at construction; handled starts false and is the only field that changes.
 */
package unnamed;

/**
 * A mouse click handed to the chat screen's input widgets; a widget that consumes it sets
 * handled, and the screen then skips its own handling.
 */
public final class ClickEvent2 {
    public final int button;
    public boolean handled;

    public ClickEvent2(int button) {
        this.button = button;
    }
}
