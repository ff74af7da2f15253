/*
 * Post-HUD draw event that carries the frame's partial tick and scaled resolution. Unlike the
 * cancellable HUD events it declares its own bus, and instances come only from create.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.render.ScaledResolution;

/**
 * Fired after the HUD is drawn each frame, so listeners can draw on top of it.
 */
public final class HudRenderImpl {
    /**
     * A bus of its own, separate from the client API render-event buses.
     */
    public static final EventBus BUS = new EventBus();

    private final float partialTicks;
    private final ScaledResolution resolution;

    private HudRenderImpl(float partialTicks, ScaledResolution resolution) {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
    }

    public static HudRenderImpl create(float partialTicks, ScaledResolution resolution) {
        return new HudRenderImpl(partialTicks, resolution);
    }

    public float getPartialTicks() {
        return this.partialTicks;
    }

    public ScaledResolution getResolution() {
        return this.resolution;
    }
}
