/*
 * Carries a single cancel flag for the PotionsRender event, starting as false. BUS re-exposes the
 * interface's bus, and FACTORY builds a fresh instance on every call, so a cancel never carries
 * over into a later event.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.PotionsRender;

/**
 * Fired each frame before the HUD draws the active effect icons; a cancelled event skips it for
 * that frame.
 */
public final class PotionsRenderImpl implements PotionsRender {
    public static final EventBus BUS = PotionsRender.BUS;
    public static final RenderEventFactory.Factory<PotionsRender> FACTORY = PotionsRenderImpl::new;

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
