/*
 * Implements the cancellable player-list render event: FACTORY makes a fresh, uncancelled instance
 * per firing and BUS is the interface's shared bus, so all listeners see one mutable flag.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.PlayerListRender;

/**
 * Fired each frame the player list key is held, before the HUD draws the list; a cancelled event
 * skips it for that frame.
 */
public final class PlayerListRenderImpl implements PlayerListRender {
    public static final EventBus BUS = PlayerListRender.BUS;
    public static final RenderEventFactory.Factory<PlayerListRender> FACTORY = PlayerListRenderImpl::new;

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
