/*
 * Carries one entity interaction to the listeners on BUS: the target entity, the hand and an
 * optional ray-trace hit. Entity, hit and hand are fixed when the event is made; only the result
 * changes. The interface's getResult and setResult let listeners read and replace the outcome, and
 * null means no listener has decided.
 */
package unnamed;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.entity.EntityRightClick;
import dev.xdark.clientapi.math.RayTraceResult;
import dev.xdark.clientapi.util.ActionResult;
import dev.xdark.clientapi.util.EnumHand;

/**
 * Fired when the player interacts with an entity (the hit is null for a plain interaction). The
 * result starts as null; a listener that sets one decides the outcome and nothing is sent.
 */
public final class EntityRightClickEvent implements EntityRightClick {
    /**
     * The same bus object as the interface's, so listeners can subscribe through either name.
     */
    public static final EventBus BUS = EntityRightClick.BUS;

    private final Entity entity;
    private final RayTraceResult hit;
    private final EnumHand hand;
    /**
     * The only field that changes; the last setResult call wins.
     */
    private ActionResult result;

    public EntityRightClickEvent(Entity entity, RayTraceResult hit, EnumHand hand) {
        this.entity = entity;
        // Stored as given, so a null hit stays null.
        this.hit = hit;
        this.hand = hand;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public RayTraceResult getHit() {
        return this.hit;
    }

    public EnumHand getHand() {
        return this.hand;
    }

    @Override
    public ActionResult getResult() {
        return this.result;
    }

    @Override
    public void setResult(ActionResult result) {
        this.result = result;
    }
}
