/*
 * Lets code fetch the client's UiRenderContext through a single getter.
 */
package unnamed;

/**
 * Implemented by the client: gives the render context of the mod API's screen overlays.
 */
public interface UiContextHolder {
    UiRenderContext getUiContext();
}
