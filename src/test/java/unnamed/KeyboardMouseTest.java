/*
 * Feeds key presses into LWJGL's keyboard read buffer on the client thread, where the game reads
 * it, and then waits for the screens they lead to. T opens the chat; e and Escape are queued
 * together, so the e goes to the chat before it closes, and no screen is left open afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

/**
 * Keys in game, as the window's keyboard queue brings them: T opens the chat, and an "e" typed
 * there stays in the chat: the inventory does not open once the chat is closed.
 */
class KeyboardMouseTest {

	@TempDir
	Path dir;

	/** Presses and releases a key, queued behind the events the window brought. */
	private static void type(int key, char character) {
		// The events are written straight into Keyboard's buffer. compact moves any unread events
		// to the front and switches to writing; flip switches back, so the new events follow those
		// the window brought.
		ByteBuffer queue = Keyboard.readBuffer;
		queue.compact();
		// The press: key, a pressed byte of 1, the character, then a long and a byte, both 0.
		queue.putInt(key).put((byte) 1).putInt(character).putLong(0L).put((byte) 0);
		// The release: the same layout, with the pressed byte 0 and no character.
		queue.putInt(key).put((byte) 0).putInt(0).putLong(0L).put((byte) 0);
		queue.flip();
	}

	@Test
	void tOpensTheChatAndKeysTypedThereStayThere() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			GameClient client = joined.client;
			// T is only typed once the player exists and no screen is open.
			joined.await(() -> client.player != null && client.currentScreen == null);
			client.scheduleTask(() -> type(Keyboard.KEY_T, 't'));
			joined.await(() -> client.currentScreen instanceof ChatInputScreen);
			// Both keys go into the same task, so e and Escape are queued before the client next
			// reads the buffer.
			client.scheduleTask(() -> {
				type(Keyboard.KEY_E, 'e');
				type(Keyboard.KEY_ESCAPE, '\0');
			});
			joined.await(() -> !(client.currentScreen instanceof ChatInputScreen));
			// A null screen means that neither the chat nor the inventory is open.
			assertNull(joined.onClient(() -> client.currentScreen));
		}
	}
}
