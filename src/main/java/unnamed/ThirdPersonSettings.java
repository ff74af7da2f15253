/*
 * A single switch that the renderers read.
 */
package unnamed;

/**
 * Whether the world is drawn as seen from behind the player for a pass that needs the player's
 * body in view.
 */
public class ThirdPersonSettings {
    public boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }
}
