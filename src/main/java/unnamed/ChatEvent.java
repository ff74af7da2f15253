/*
 * Mutable event for a chat send: it holds the message and a cancel flag that listeners on BUS read
 * and change.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.chat.ChatSend;

/**
 * Fired before the player's chat message (or command) is sent. A cancelled event sends nothing;
 * a listener may also replace the message.
 */
public final class ChatEvent implements ChatSend {
    /**
     * The same bus object as ChatSend.BUS, exposed on this class.
     */
    public static final EventBus BUS = ChatSend.BUS;

    private String message;
    /**
     * Starts false, and nothing here resets it.
     */
    private boolean cancelled;

    public ChatEvent(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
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
