/*
 * Checks that a map packet for map 7 ends up in the client's map data and then in the pixels of
 * that map's dynamic texture. JoinedClient supplies a logged-in client, and send hands it the
 * server's packet. onClient runs the checks on the client and then clears the map entry that
 * getMapData reads, so the test leaves no map 7 behind.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A map's colors from the server's map packet, kept by the map's id and drawn into its texture. */
class MapsTest {

	@TempDir
	Path dir;

	@Test
	void mapDataReachesTheMapTexture() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			// map: id 7, scale, tracking, no icons, then a 2x1 rectangle at 10, 20 of color 29 (entry 7, brightness 1) and 0 (none)
			ByteBuf packet = LoopbackPeer.packet(0x24, 7).writeByte(0).writeBoolean(false).writeByte(0).writeByte(2).writeByte(1).writeByte(10).writeByte(20);
			// The color bytes go last as a length-prefixed array, one byte per cell of the 2x1
			// rectangle.
			NetUtil.writeArray(new byte[] {29, 0}, packet);
			joined.send(packet);
			joined.onClient(() -> {
				MapState map = ItemMap.getMapData(7);
				// Map cells are stored row by row, 128 to a row, so cell (10, 20) is index 10 + 20
				// * 128 = 2570.
				assertEquals(29, map.colors[10 + 20 * 128]);
				MapTexture texture = joined.client.ingameGui.getMapItemRenderer().getTexture(map.id);
				int[] pixels = ((DynamicTexture) joined.client.getTextureManager().getTexture(texture.textureLocation)).getTextureData();
				assertEquals(MapColorEntry.BY_ID[7].getBrightness(1), pixels[10 + 20 * 128]);
				// no color: the faint checkerboard
				assertEquals(24 << 24, pixels[11 + 20 * 128]);
				ItemMap.putMapData(7, null);
			});
		}
	}
}
