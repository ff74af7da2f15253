// Replaces the client mod API's BlockRightClick; written from this project's callers.
package dev.xdark.clientapi.event.block;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.util.ActionResult;

public interface BlockRightClick {
    /** The bus the client fires this event on; mods register their listeners here. */
    EventBus BUS = new EventBus();

    /** The result the client goes on with; a listener may replace it. */
    ActionResult getResult();

    void setResult(ActionResult result);
}
