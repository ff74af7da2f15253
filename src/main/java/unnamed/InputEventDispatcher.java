/*
 * Holds the state that listeners on BUS read and write: the bounds fixed at construction, the last
 * mouse point and visibility, and the two offsets. The screen calls the plain update once per
 * frame to clear the offsets and fire the dispatcher itself. It calls the event overloads to fire
 * input.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;

/**
 * Hands the chat screen's input to mods before the screen sees it. Each frame the dispatcher
 * itself is fired on BUS: a listener reads the screen bounds and the mouse, and may reserve room
 * beside the input line (offsetX on the left, offsetY on the right), which the screen keeps free.
 * Key, wheel and click events are fired on the same bus at the mouse position of the frame; one
 * that a listener marks handled is not handled by the screen.
 */
public final class InputEventDispatcher {
    /**
     * Static and shared: its listeners receive events from every dispatcher instance.
     */
    public static final EventBus BUS = new EventBus();

    private final Bounds bounds;
    /**
     * Starts at the origin, so getMouse returns a point even before the first update.
     */
    private Point mouse = new Point(0, 0);
    private boolean visible;
    private int offsetX;
    private int offsetY;

    public InputEventDispatcher(Bounds bounds) {
        this.bounds = bounds;
    }

    /**
     * A frame of the screen: the offsets start at 0 and listeners set them again.
     */
    public void update(boolean visible, Point mouse) {
        this.visible = visible;
        this.mouse = mouse;
        // The offsets clear each frame, so room stays reserved only while a listener keeps setting
        // it.
        this.offsetX = 0;
        this.offsetY = 0;
        if (visible) {
            BUS.fireAndForget(this);
        }
    }

    public void update(boolean visible, Point mouse, KeyEvent event) {
        // Event updates go through dispatch, which keeps the offsets set during the last frame
        // update.
        this.dispatch(visible, mouse, event);
    }

    public void update(boolean visible, Point mouse, WheelEvent event) {
        this.dispatch(visible, mouse, event);
    }

    public void update(boolean visible, Point mouse, ClickEvent2 event) {
        this.dispatch(visible, mouse, event);
    }

    private void dispatch(boolean visible, Point mouse, Object event) {
        this.visible = visible;
        this.mouse = mouse;
        // Input of a hidden screen reaches nobody, so the screen handles it as usual.
        if (visible) {
            BUS.fireAndForget(event);
        }
    }

    public Bounds getBounds() {
        return this.bounds;
    }

    public Point getMouse() {
        return this.mouse;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetX(int offsetX) {
        // Negative values become 0: setOffsetX(-5) stores 0.
        this.offsetX = Math.max(0, offsetX);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = Math.max(0, offsetY);
    }
}
