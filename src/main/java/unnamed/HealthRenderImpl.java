/*
 * Cancellable HUD event for the health bar: it reuses the bus declared on the HealthRender
 * interface, and FACTORY makes a fresh instance each time one is needed.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.HealthRender;

/**
 * Fired each frame before the HUD draws the health bar; a cancelled event skips it for that frame.
 */
public final class HealthRenderImpl implements HealthRender {
    public static final EventBus BUS = HealthRender.BUS;
    public static final RenderEventFactory.Factory<HealthRender> FACTORY = HealthRenderImpl::new;

    /**
     * Starts false, so a new event goes ahead unless a listener cancels it.
     */
    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
