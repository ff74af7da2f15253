// Replaces the client mod API's EntityRightClick; written from this project's callers.
package dev.xdark.clientapi.event.entity;

import dev.xdark.clientapi.util.ActionResult;

public interface EntityRightClick {
    /** The result the client goes on with; a listener may replace it. */
    ActionResult getResult();

    void setResult(ActionResult result);
}
