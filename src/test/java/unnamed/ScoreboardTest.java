/*
 * Creates a sidebar objective with one score through three packets, then checks the drawn HUD
 * frame for white text in the right part of the screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An objective the server shows in the sidebar is drawn at the right edge: its title and the names of its scores. */
class ScoreboardTest {

	@TempDir
	Path dir;

	@Test
	void theSidebarObjectiveIsDrawn() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			// objective: its name, mode 0 (a byte, as is VarInt 0: create), its title and type
			joined.send(LoopbackPeer.packet(0x42, "side", 0, "Side", "integer"));
			// display scoreboard: slot 1 (the sidebar), the objective
			joined.send(LoopbackPeer.packet(0x3B, 1, "side"));
			// update score: the name, action 0 (change), the objective, the value
			joined.send(LoopbackPeer.packet(0x45, "Someone", 0, "side", 4));
			// The HUD frame is captured on the client thread, where the three packets have been
			// applied.
			JoinedClient.Frame frame = joined.onClient(joined::hud);
			int width = frame.guiWidth();
			// Searches for white pixels in the right third, from x = width*2/3 to width, over the
			// full height; with a width of 427, that is x 284 to 427.
			assertTrue(frame.has(0xFFFFFF, width * 2 / 3, 0, width, frame.guiHeight()), "the title and the name");
		}
	}
}
