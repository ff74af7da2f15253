/*
 * Event object carrying the local player and a sprinting flag that listeners may change through
 * setSprinting. BUS is the same EventBus instance as PlayerSprint.BUS, so listeners registered on
 * either receive it. The player reference is final, while the flag stays mutable.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityPlayerSP;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.entity.PlayerSprint;

/**
 * Fired when the local player starts or stops sprinting; the player takes the sprinting state
 * the event holds after all listeners saw it.
 */
public final class SprintEvent implements PlayerSprint {
    public static final EventBus BUS = PlayerSprint.BUS;

    private final EntityPlayerSP player;
    private boolean sprinting;

    public SprintEvent(EntityPlayerSP player, boolean sprinting) {
        this.player = player;
        this.sprinting = sprinting;
    }

    public EntityPlayerSP getPlayer() {
        return this.player;
    }

    @Override
    public boolean isSprinting() {
        return this.sprinting;
    }

    @Override
    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }
}
