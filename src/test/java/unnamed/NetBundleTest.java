/*
 * Sends a client two plugin messages that carry the server brand. One arrives alone in its frame,
 * and the other arrives inside a bundle with a chat message and a time update. Each packet must
 * take effect on the client: the brand, the world's clocks, and the chat line shown on the open
 * chat screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A plugin message read whole from its frame, and a bundle whose packets each take effect. */
class NetBundleTest {

	@TempDir
	Path dir;

	/**
	 * Returns the brand payload: the name as a length-prefixed UTF-8 string, exactly as a plugin
	 * message carries it.
	 */
	private static byte[] brand(String name) {
		ByteBuf payload = Unpooled.buffer();
		NetUtil.writeUtf8(name, payload);
		return ByteBufUtil.getBytes(payload);
	}

	@Test
	void aBrandFrameAndABundleOfBrandChatAndTimeTakeEffect() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			// plugin message in its own frame: the payload runs to the frame's end
			joined.send(LoopbackPeer.packet(0x18, "MC|Brand").writeBytes(brand("framed")));
			joined.onClient(() -> assertEquals("framed", joined.client.serverBrand));
			// bundle: the count, then each packet's id and fields; the plugin message's payload has its length
			ByteBuf bundle = LoopbackPeer.packet(0x51, 3, 0x18, "MC|Brand", brand("bundled"), 0x0F, "{\"text\":\"Bundled\"}").writeByte(0);
			// The time packet's own id and two longs are appended as the third packet in the
			// bundle.
			joined.send(bundle.writeBytes(LoopbackPeer.packet(0x47, 24_000L, 13_000L)));
			joined.onClient(() -> {
				assertEquals("bundled", joined.client.serverBrand);
				ClientWorld world = joined.client.world;
				// The first long sets total time and the second sets world time, so 24,000 -
				// 13,000 = 11,000.
				assertEquals(11_000L, world.getTotalWorldTime() - world.getWorldTime());
				joined.client.displayGuiScreen(new ChatInputScreen());
				// getComponentAt takes screen pixels, so the GUI coordinates are multiplied by the
				// scale factor.
				int scale = joined.client.getScaledResolution().getScaleFactor();
				assertEquals("Bundled", joined.client.ingameGui.getChatGui().getComponentAt(3 * scale, 41 * scale).getUnformattedText());
			});
		}
	}
}
