/*
 * Cloud rendering modes; GameOptions stores the ordinal and reads it back through VALUES.
 */
package unnamed;

import dev.xdark.clientapi.option.client.CloudRender;

public enum CloudRenderMode implements CloudRender {
    FAST, FANCY, OFF;

    public static final CloudRenderMode[] VALUES = values();
}
