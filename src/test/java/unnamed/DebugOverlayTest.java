/*
 * Turns the debug flag on, on the client thread, long enough to draw the HUD alone, and then looks
 * for the debug text's colour in the top-left part of the frame.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With F3's overlay on, its lines are drawn over their grey boxes at the top left. */
class DebugOverlayTest {

	@TempDir
	Path dir;

	@Test
	void theDebugLinesAreDrawn() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			JoinedClient.Frame frame = joined.onClient(() -> {
				GameSettings.showDebugInfo = true;
				try {
					return joined.hud();
				} finally {
					// Cleared in finally so the flag stays off for later frames, even if drawing
					// throws.
					GameSettings.showDebugInfo = false;
				}
			});
			// In GUI units: the left third and the top half.
			assertTrue(frame.has(0xE0E0E0, 0, 0, frame.guiWidth() / 3, frame.guiHeight() / 2), "the lines");
		}
	}
}
