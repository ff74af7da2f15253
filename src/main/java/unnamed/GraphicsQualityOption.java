/*
 * Two graphics quality levels; GameOptions stores FANCY as true in GameSettings.fancyGraphics.
 */
package unnamed;

import dev.xdark.clientapi.option.client.VisualQuality;

public enum GraphicsQualityOption implements VisualQuality {
    FAST, FANCY;

    public static final GraphicsQualityOption[] VALUES = values();
}
