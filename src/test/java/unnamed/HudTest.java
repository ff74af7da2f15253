package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD over the world: the server's title in the middle, in its colour. */
class HudTest {

	@TempDir
	Path dir;

	@Test
	void theServersTitleIsDrawn() throws Exception {
		InWorld.Frame frame = InWorld.play(this.dir, List.of(
				"PlayUpdatePacket {\"action\":\"TIMES\",\"fadeIn\":0,\"stay\":10000,\"fadeOut\":0}",
				"PlayUpdatePacket {\"action\":\"TITLE\",\"message\":{\"text\":\"Title\",\"color\":\"gold\"}}"),
				client -> true, InWorld::hud);
		int width = frame.guiWidth();
		int height = frame.guiHeight();
		assertTrue(frame.has(0xFFAA00, width / 4, height / 4, width * 3 / 4, height / 2), "the gold title");
	}
}
