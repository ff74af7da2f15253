// Replaces the client mod API's BlockRightClick; written from this project's callers.
package dev.xdark.clientapi.event.block;

import dev.xdark.clientapi.util.ActionResult;

public interface BlockRightClick {
    /** The result the client goes on with; a listener may replace it. */
    ActionResult getResult();

    void setResult(ActionResult result);
}
