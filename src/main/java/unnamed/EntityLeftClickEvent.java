/*
 * Wraps the attacked entity in an event for the EntityLeftClick bus; BUS is that same bus object,
 * so listeners registered through either name receive it. The cancel flag starts false and only
 * setCancelled changes it.
 */
package unnamed;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.entity.EntityLeftClick;

/**
 * Fired when the player attacks an entity; a cancelled event sends no attack.
 */
public final class EntityLeftClickEvent implements EntityLeftClick {
    public static final EventBus BUS = EntityLeftClick.BUS;

    private final Entity entity;
    private boolean cancelled;

    public EntityLeftClickEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return this.entity;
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
