/*
 * Carries the hand used and a result that listeners may set, and shares its event bus with the
 * RightClick interface. The hand is fixed at construction; the result is a plain mutable field, so
 * the last listener to set it wins.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.input.RightClick;
import dev.xdark.clientapi.util.ActionResult;
import dev.xdark.clientapi.util.EnumHand;

/**
 * Fired when the player uses the held item. The result starts as null; a listener that sets one
 * decides the outcome and the item is not used.
 */
public final class RightClickEvent implements RightClick {
    public static final EventBus BUS = RightClick.BUS;

    private final EnumHand hand;
    private ActionResult result;

    public RightClickEvent(EnumHand hand) {
        this.hand = hand;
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
