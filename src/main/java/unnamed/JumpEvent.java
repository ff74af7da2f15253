package unnamed;

import dev.xdark.clientapi.entity.EntityPlayerSP;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.entity.PlayerJump;

/**
 * Fired when the local player is about to jump; a cancelled event skips the jump.
 */
public final class JumpEvent implements PlayerJump {
    public static final EventBus BUS = PlayerJump.BUS;

    private final EntityPlayerSP player;
    private boolean cancelled;

    public JumpEvent(EntityPlayerSP player) {
        this.player = player;
    }

    public EntityPlayerSP getPlayer() {
        return this.player;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
