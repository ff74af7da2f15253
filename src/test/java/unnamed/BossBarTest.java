package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A boss bar the server adds, then updates, is drawn at the top: its name over its bar, filled to its health. */
class BossBarTest {

	@TempDir
	Path dir;

	@Test
	void theServersBossBarIsDrawnFilledToItsHealth() throws Exception {
		long[] since = {0L};
		InWorld.Frame frame = InWorld.play(this.dir, List.of(
				"BossBarPacket {\"bossId\":\"5f0c2b7e-1d9a-4c3e-8a61-0b2f6d4e9b01\",\"action\":\"ADD\",\"name\":{\"text\":\"Boss\"},\"health\":1.0,\"color\":\"PINK\",\"style\":\"PROGRESS\",\"darkenSky\":false,\"playMusic\":false,\"createFog\":false}",
				"BossBarPacket {\"bossId\":\"5f0c2b7e-1d9a-4c3e-8a61-0b2f6d4e9b01\",\"action\":\"UPDATE_PCT\",\"health\":0.5}"),
				client -> {
					since[0] = since[0] == 0L ? System.currentTimeMillis() : since[0];
					return System.currentTimeMillis() - since[0] > 200L; // the bar slides to a new health over 100 ms
				}, InWorld::hud);
		int left = frame.guiWidth() / 2 - 91;
		assertTrue(frame.has(InWorld.PINK, left, 10, left + 89, 20), "the fill, half the bar");
		assertFalse(frame.has(InWorld.PINK, left + 93, 10, left + 182, 20), "the other half shows the background");
		assertTrue(frame.has(0xFFFFFF, left, 0, left + 182, 12), "the name over the bar");
	}
}
