package unnamed;

import dev.xdark.clientapi.option.client.ParticleVisibility;

public enum ParticleMode implements ParticleVisibility {
    ALL, DECREASED, OFF;

    /**
     * Ordinals are saved in GameSettings.particles, so keep constant order.
     */
    public static final ParticleMode[] VALUES = values();
}
