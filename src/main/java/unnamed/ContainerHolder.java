package unnamed;

/**
 * A screen that shows a container menu.
 */
public interface ContainerHolder {
}
