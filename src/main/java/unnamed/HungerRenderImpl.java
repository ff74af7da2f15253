/*
 * Cancellable HUD event for the food bar: it reuses the bus declared on the HungerRender
 * interface, and FACTORY makes a fresh instance each time one is needed.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.HungerRender;

/**
 * Fired each frame before the HUD draws the food bar; a cancelled event skips it for that frame.
 */
public final class HungerRenderImpl implements HungerRender {
    public static final EventBus BUS = HungerRender.BUS;
    public static final RenderEventFactory.Factory<HungerRender> FACTORY = HungerRenderImpl::new;

    /**
     * Starts false, so the food bar draws unless a listener cancels it.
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
