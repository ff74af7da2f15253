/*
 * Wraps the two debug-screen line lists without copying them, so edits made through getLeft and
 * getRight change the caller's own lists. All listeners subscribe on the one static BUS.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;

import java.util.List;

/**
 * Fired each frame the debug screen is drawn, with the very lists of lines that are drawn next:
 * a listener may add, change or remove lines, but must not keep the lists.
 */
public final class DebugTextEvent {
    public static final EventBus BUS = new EventBus();

    private final List<String> left;
    private final List<String> right;

    private DebugTextEvent(List<String> left, List<String> right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Accepts raw lists and treats them as String lists unchecked, so a non-String element only
     * fails when a listener reads it as a String.
     */
    @SuppressWarnings("unchecked")
    public static DebugTextEvent createDebugTextEvent(List left, List right) {
        return new DebugTextEvent(left, right);
    }

    public List<String> getLeft() {
        return this.left;
    }

    public List<String> getRight() {
        return this.right;
    }
}
