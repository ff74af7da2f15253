/*
 * Event object for the armor-bar hook; FACTORY makes a new instance on each call, so the cancelled
 * flag starts false and is never shared.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.ArmorRender;

/**
 * Fired each frame before the HUD draws the armor bar; a cancelled event skips it for that frame.
 */
public final class ArmorRenderImpl implements ArmorRender {
    public static final EventBus BUS = ArmorRender.BUS;
    public static final RenderEventFactory.Factory<ArmorRender> FACTORY = ArmorRenderImpl::new;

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
