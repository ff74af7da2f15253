/*
 * Event object for drawing the experience bar, created through FACTORY and posted on the shared
 * BUS.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.ExpBarRender;

/**
 * Fired each frame before the HUD draws the experience bar; a cancelled event skips it for that
 * frame.
 */
public final class ExpBarRenderImpl implements ExpBarRender {
    public static final EventBus BUS = ExpBarRender.BUS;
    public static final RenderEventFactory.Factory<ExpBarRender> FACTORY = ExpBarRenderImpl::new;

    /**
     * A new instance starts with cancelled false.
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
