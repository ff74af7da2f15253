/*
 * Ambient occlusion levels; GameOptions stores their ordinal and reads it back through the cached
 * VALUES array.
 */
package unnamed;

import dev.xdark.clientapi.option.client.AmbientOcclusion;

public enum AmbientOcclusionOption implements AmbientOcclusion {
    MAX, MIN, OFF;

    public static final AmbientOcclusionOption[] VALUES = values();
}
