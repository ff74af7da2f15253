package unnamed;

public class ClearAdvancementsListener implements AdvancementListener {

	private final GameClient client;

	public ClearAdvancementsListener(GameClient client) {
		this.client = client;
	}

	@Override
	public void handle(ChatType type, TextComponent2 component) {
		// Prints the component to chat; the chat type is ignored.
		client.ingameGui.getChatGui().printChatMessage(component);
	}
}
