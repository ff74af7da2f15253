// Replaces the client mod API's ChatSend; written from this project's callers.
package dev.xdark.clientapi.event.chat;

import dev.xdark.clientapi.event.Cancellable;
import dev.xdark.clientapi.event.EventBus;

public interface ChatSend extends Cancellable {
    /** The bus the client fires this event on; mods register their listeners here. */
    EventBus BUS = new EventBus();

    /** The message that is sent once no listener cancels it; a listener may replace it. */
    String getMessage();

    void setMessage(String message);
}
