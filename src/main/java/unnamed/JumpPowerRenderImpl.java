package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.JumpPowerRender;

/**
 * Fired each frame before the HUD draws the horse jump bar; a cancelled event skips it for that
 * frame.
 */
public final class JumpPowerRenderImpl implements JumpPowerRender {
    public static final EventBus BUS = JumpPowerRender.BUS;
    public static final RenderEventFactory.Factory<JumpPowerRender> FACTORY = JumpPowerRenderImpl::new;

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
