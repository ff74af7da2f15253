/*
 * A chat listener that sends every message to the in-game GUI's overlay text, with false as the
 * second argument.
 */
package unnamed;

public class OverlayMessageListener implements ChatListener {

	private final GameClient client;

	public OverlayMessageListener(GameClient client) {
		this.client = client;
	}

	@Override
	public void handle(ChatType type, TextComponent2 component) {
		// Shows the component as the overlay message; the chat type is ignored.
		client.ingameGui.setOverlayMessageText(component, false);
	}
}
