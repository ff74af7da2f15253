package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** While the player-list key is held, the tab list shows the server's header and footer at the top. */
class TabListTest {

	@TempDir
	Path dir;

	@Test
	void theHeaderAndFooterAreDrawnWhileTheKeyIsHeld() throws Exception {
		InWorld.Frame frame = InWorld.play(this.dir, List.of(
				"ItemPairPacket {\"first\":{\"text\":\"Header\",\"color\":\"aqua\"},\"second\":{\"text\":\"Footer\",\"color\":\"yellow\"}}"),
				client -> true, client -> {
					int key = client.gameSettings.keyBindPlayerList.getKeyCode();
					KeyBinding.setKeyBindState(key, true);
					try {
						return InWorld.hud(client);
					} finally {
						KeyBinding.setKeyBindState(key, false);
					}
				});
		int width = frame.guiWidth();
		assertTrue(frame.has(0x55FFFF, width / 4, 0, width * 3 / 4, 60), "the header");
		assertTrue(frame.has(0xFFFF55, width / 4, 0, width * 3 / 4, 60), "the footer");
	}
}
