/*
 * Event object for the air bar that carries only a cancel flag, which starts false. FACTORY hands
 * the no-argument constructor to RenderEventFactory, and BUS is the same bus that AirBarRender
 * declares.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.AirBarRender;

/**
 * Fired each frame before the HUD draws the air bubbles; a cancelled event skips it for that
 * frame.
 */
public final class AirBarRenderImpl implements AirBarRender {
    public static final EventBus BUS = AirBarRender.BUS;
    public static final RenderEventFactory.Factory<AirBarRender> FACTORY = AirBarRenderImpl::new;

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
