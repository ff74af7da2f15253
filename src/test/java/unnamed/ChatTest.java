/*
 * A joined client receives a chat message. The test types into a fresh chat screen and sends with
 * Enter. It then recalls the line with Up and sends a Tab completion request. Each block on the
 * client is followed by a check on what the loopback server received or by a reply to it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

/**
 * Chat through the chat screen: a received message shows in the chat, a typed line is sent and
 * comes back with Up, and Tab completes a command from the server's suggestions.
 */
class ChatTest {

	@TempDir
	Path dir;

	/**
	 * Opens a new chat screen and feeds each character with key code 0, so only the typed
	 * characters reach the input field.
	 */
	private static ChatInputScreen type(GameClient client, String text) {
		ChatInputScreen screen = new ChatInputScreen();
		client.displayGuiScreen(screen);
		for (char c : text.toCharArray()) {
			screen.keyTyped(c, 0);
		}
		return screen;
	}

	@Test
	void messagesAreReceivedSentRecalledAndCompleted() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			// chat message: the text as JSON, position 0 (chat)
			joined.send(LoopbackPeer.packet(0x0F, "{\"text\":\"Welcome\"}").writeByte(0));
			joined.onClient(() -> {
				ChatInputScreen screen = type(joined.client, "hello");
				// the newest line, just above the input line (window pixels from the bottom left)
				int scale = joined.client.getScaledResolution().getScaleFactor();
				// getComponentAt takes window pixels, so the GUI spot 3, 41 is scaled. At scale 2
				// it reads at 6, 82.
				assertEquals("Welcome", joined.client.ingameGui.getChatGui().getComponentAt(3 * scale, 41 * scale).getUnformattedText());
				screen.keyTyped('\r', Keyboard.KEY_RETURN);
				// Enter sends the line and closes the screen.
				assertNull(joined.client.currentScreen);
			});
			assertEquals("hello", joined.next(ChatPacket.class).getMessage());

			joined.onClient(() -> {
				ChatInputScreen screen = type(joined.client, "");
				screen.keyTyped('\0', Keyboard.KEY_UP);
				assertEquals("hello", screen.inputField.getText());
				// The screen is closed first so the completion runs in a fresh screen holding just
				// "/he".
				joined.client.displayGuiScreen(null);
				type(joined.client, "/he").keyTyped('\t', Keyboard.KEY_TAB);
			});
			assertEquals("/he", joined.next(TabCompleteRequestPacket.class).getMessage());
			// tab complete: the count, then the candidates
			joined.send(LoopbackPeer.packet(0x0E, 1, "/help"));
			joined.onClient(() -> assertEquals("/help", ((ChatInputScreen) joined.client.currentScreen).inputField.getText()));
		}
	}
}
