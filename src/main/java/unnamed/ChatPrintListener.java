/*
 * Forwards every chat message it is handed to the in-game chat display of the GameClient given at
 * construction, whatever the message's chat type.
 */
package unnamed;

public class ChatPrintListener implements ChatListener {

	private final GameClient client;

	public ChatPrintListener(GameClient client) {
		this.client = client;
	}

	@Override
	public void handle(ChatType type, TextComponent2 component) {
		// Prints the component to chat; the chat type is ignored.
		client.ingameGui.getChatGui().printChatMessage(component);
	}
}
