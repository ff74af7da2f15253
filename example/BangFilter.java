/*
 * Cancels every outgoing chat message that begins with "!", once install has registered its
 * listener on the chat-send bus.
 */
import dev.xdark.clientapi.event.chat.ChatSend;

public final class BangFilter {
    public static void install() {
        ChatSend.BUS.register(ChatSend.class, event -> {
            if (event.getMessage().startsWith("!")) {
                event.setCancelled(true); // the client sends nothing
            }
        });
    }
}
