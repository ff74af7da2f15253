/*
 * A joined client receives a boss bar add and then a health update. After the bar has slid, the
 * test checks the drawn HUD for the pink fill, the empty half and the white name. A second test
 * reads a properties packet directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/** A boss bar the server adds, then updates, is drawn at the top: its name over its bar, filled to its health. */
class BossBarTest {

	@TempDir
	Path dir;

	@Test
	void theServersBossBarIsDrawnFilledToItsHealth() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			// boss bar: its id, action 0 (add) with the name, health 1, pink, progress, no flags; then action 2, the health
			joined.send(LoopbackPeer.packet(0x0C, 5L, 1L, 0, "{\"text\":\"Boss\"}").writeFloat(1.0F).writeBytes(new byte[] {0, 0, 0}));
			joined.send(LoopbackPeer.packet(0x0C, 5L, 1L, 2).writeFloat(0.5F));
			joined.onClient(() -> {});
			// Without this wait the frame would show the bar partway between health 1 and 0.5.
			Thread.sleep(200L); // the bar slides to a new health over 100 ms
			JoinedClient.Frame frame = joined.onClient(joined::hud);
			// The bar is 182 pixels wide and centred, so a 320-wide GUI puts left at 69. Half
			// health fills 91 pixels, and the checks end at 89 and start at 93 to stay clear of
			// the edge.
			int left = frame.guiWidth() / 2 - 91;
			assertTrue(frame.has(JoinedClient.PINK, left, 10, left + 89, 20), "the fill, half the bar");
			assertFalse(frame.has(JoinedClient.PINK, left + 93, 10, left + 182, 20), "the other half shows the background");
			assertTrue(frame.has(0xFFFFFF, left, 0, left + 182, 12), "the name over the bar");
		}
	}

	@Test
	void fogAndMusicAreEachReadFromTheirOwnFlag() {
		// its id, action 5 (properties), flags 4 (fog)
		ByteBuf buf = Unpooled.buffer().writeLong(5L).writeLong(1L).writeByte(5).writeByte(4);
		BossBarPacket packet = new BossBarPacket();
		packet.read(buf);
		assertTrue(packet.isCreateFog());
		assertFalse(packet.isPlayMusic());
	}
}
