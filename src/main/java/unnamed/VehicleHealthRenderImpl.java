/*
 * Implements the VehicleHealthRender event as a bare cancellation flag that starts false. FACTORY
 * creates a fresh instance through the constructor on each call, so a flag set on one instance
 * never carries over to another. BUS is the event interface's own bus.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.VehicleHealthRender;

/**
 * Fired each frame before the HUD draws the mount's health bar; a cancelled event skips it for
 * that frame.
 */
public final class VehicleHealthRenderImpl implements VehicleHealthRender {
    public static final EventBus BUS = VehicleHealthRender.BUS;
    public static final RenderEventFactory.Factory<VehicleHealthRender> FACTORY = VehicleHealthRenderImpl::new;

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
