/*
 * Sends header and footer text to a joined client, renders the HUD with the player-list key held
 * down, and looks for each text colour above or below the player rows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** While the player-list key is held, the tab list shows the server's header above the player rows and its footer below them. */
class TabListTest {

	@TempDir
	Path dir;

	@Test
	void theHeaderAndFooterAreDrawnWhileTheKeyIsHeld() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			// player list header and footer
			joined.send(LoopbackPeer.packet(0x4A, "{\"text\":\"Header\",\"color\":\"aqua\"}", "{\"text\":\"Footer\",\"color\":\"yellow\"}"));
			JoinedClient.Frame frame = joined.onClient(() -> {
				// The key is pressed and released on the client thread around a single HUD
				// capture, so later frames do not show the list.
				int key = joined.client.gameSettings.keyBindPlayerList.getKeyCode();
				KeyBinding.setKeyBindState(key, true);
				try {
					return joined.hud();
				} finally {
					KeyBinding.setKeyBindState(key, false);
				}
			});
			int width = frame.guiWidth();
			// the first block from y 10, the rows from y 20, the second block after them
			assertTrue(frame.has(0x55FFFF, width / 4, 0, width * 3 / 4, 20), "the header above the rows");
			// The yellow footer is looked for in the same columns, from y 21 to 60.
			assertTrue(frame.has(0xFFFF55, width / 4, 21, width * 3 / 4, 60), "the footer below them");
		}
	}
}
