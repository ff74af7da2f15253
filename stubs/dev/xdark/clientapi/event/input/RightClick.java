// Replaces the client mod API's RightClick; written from this project's callers.
package dev.xdark.clientapi.event.input;

import dev.xdark.clientapi.util.ActionResult;

public interface RightClick {
    /** The result the client goes on with; a listener may replace it. */
    ActionResult getResult();

    void setResult(ActionResult result);
}
