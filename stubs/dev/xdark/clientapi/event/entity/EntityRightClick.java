// Replaces the client mod API's EntityRightClick; written from this project's callers.
package dev.xdark.clientapi.event.entity;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.util.ActionResult;

public interface EntityRightClick {
    /** The bus the client fires this event on; mods register their listeners here. */
    EventBus BUS = new EventBus();

    /** The result the client goes on with; a listener may replace it. */
    ActionResult getResult();

    void setResult(ActionResult result);
}
