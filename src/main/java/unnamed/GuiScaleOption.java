/*
 * Four GUI scale steps whose ordinals GameOptions stores in GameSettings.guiScale.
 */
package unnamed;

import dev.xdark.clientapi.option.client.ScreenScale;

public enum GuiScaleOption implements ScreenScale {
    SMALL, NORMAL, LARGE, HUGE;

    public static final GuiScaleOption[] VALUES = values();
}
