// Replaces the client mod API's ChatSend; written from this project's callers.
package dev.xdark.clientapi.event.chat;

import dev.xdark.clientapi.event.Cancellable;

public interface ChatSend extends Cancellable {
    /** The message that is sent once no listener cancels it; a listener may replace it. */
    String getMessage();

    void setMessage(String message);
}
