/*
 * Cancellable HUD event for the hotbar: it reuses the bus declared on the HotbarRender interface,
 * and FACTORY makes a fresh instance each time one is needed.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.HotbarRender;

/**
 * Fired each frame before the HUD draws the hotbar; a cancelled event skips it for that frame.
 */
public final class HotbarRenderImpl implements HotbarRender {
    public static final EventBus BUS = HotbarRender.BUS;
    public static final RenderEventFactory.Factory<HotbarRender> FACTORY = HotbarRenderImpl::new;

    /**
     * Starts false, so the hotbar draws unless a listener cancels it.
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
