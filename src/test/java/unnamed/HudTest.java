/*
 * Sends the title packets to a joined client that uses the plain-colour pack, draws the HUD alone,
 * and looks for gold pixels in the middle of the screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD over the world: the server's title in the middle, in its colour. */
class HudTest {

	@TempDir
	Path dir;

	@Test
	void theServersTitleIsDrawn() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			// title: action 3, the fade-in, stay and fade-out ticks; then action 0, the title
			joined.send(LoopbackPeer.packet(0x48, 3).writeInt(0).writeInt(10000).writeInt(0));
			joined.send(LoopbackPeer.packet(0x48, 0, "{\"text\":\"Title\",\"color\":\"gold\"}"));
			// hud() runs on the client thread, after the two title packets have been handled.
			JoinedClient.Frame frame = joined.onClient(joined::hud);
			int width = frame.guiWidth();
			int height = frame.guiHeight();
			// 0xFFAA00 is gold; the rectangle runs from a quarter to three quarters of the width
			// and from a quarter to half of the height.
			assertTrue(frame.has(0xFFAA00, width / 4, height / 4, width * 3 / 4, height / 2), "the gold title");
		}
	}
}
