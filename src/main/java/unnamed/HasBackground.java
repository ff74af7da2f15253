/*
 * Declares a single accessor returning a background identifier as a NamespacedId.
 */
package unnamed;

public interface HasBackground {

    NamespacedId getBackground();
}
