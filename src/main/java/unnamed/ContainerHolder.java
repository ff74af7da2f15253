package unnamed;

/**
 * A screen that shows a container menu.
 */
public interface ContainerHolder {
    /** Drops any click or drag in progress (the server refused the click). */
    void resetState();
}
