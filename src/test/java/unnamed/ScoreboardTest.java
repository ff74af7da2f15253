package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An objective the server shows in the sidebar is drawn at the right edge: its title and the names of its scores. */
class ScoreboardTest {

	@TempDir
	Path dir;

	@Test
	void theSidebarObjectiveIsDrawn() throws Exception {
		InWorld.Frame frame = InWorld.play(this.dir, List.of(
				"ScoreboardObjectivePacket {\"objectiveName\":\"side\",\"mode\":0,\"displayName\":\"Side\",\"renderType\":\"INTEGER\"}",
				"SlotText {\"slot\":1,\"text\":\"side\"}",
				"ScoreUpdate {\"playerName\":\"Someone\",\"action\":\"CHANGE\",\"objective\":\"side\",\"value\":4}"),
				client -> true, InWorld::hud);
		int width = frame.guiWidth();
		assertTrue(frame.has(0xFFFFFF, width * 2 / 3, 0, width, frame.guiHeight()), "the title and the name");
	}
}
