/*
 * Builds chunk packets by hand and loads them into client worlds. Sections are written at 4 bits
 * per block with a palette of air and stone, one stone block and one block-light value. The tests
 * check blocks, block and sky light, the height map and empty sections. They also cover a sky-less
 * dimension and a partial update that keeps earlier sections.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.xdark.feder.NetUtil;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

class DataChunkTest {

	@BeforeAll
	static void registries() {
		Bootstrap.bootstrap();
	}

	/** One section of the wire form: 4 bits a block, palette air and stone, stone and block light 13 at x 1, y 3, z 2. */
	private static void writeSection(ByteBuf data, boolean sky) {
		data.writeByte(4);
		NetUtil.writeVarInt(2, data);
		NetUtil.writeVarInt(BaseBlock.STATE_IDS.indexOf(ChunkColumn.AIR_STATE), data);
		NetUtil.writeVarInt(BaseBlock.STATE_IDS.indexOf(Blocks.STONE.getDefaultState()), data);
		// 4096 blocks at 4 bits each make 16384 bits, which is 256 longs.
		NetUtil.writeVarInt(256, data);
		// The value is 768 + 32 + 1 = 801.
		int index = 3 << 8 | 2 << 4 | 1; // y, z, x, as the blocks and the light arrays count
		for (int i = 0; i < 256; ++i) {
			// 801 / 16 gives long 50. Multiplication binds before the shift, so the shift is (801
			// % 16) * 4 = 4, putting palette entry 1, stone, in that nibble.
			data.writeLong(i == index / 16 ? 1L << (index % 16) * 4 : 0L);
		}
		byte[] blockLight = new byte[2048];
		// 801 >> 1 is byte 400. Since 801 is odd, the high nibble, D, holds light 13.
		blockLight[index >> 1] = (byte) 0xD0; // an odd index is the high nibble
		data.writeBytes(blockLight);
		if (sky) {
			byte[] skyLight = new byte[2048];
			// 0xFF sets both nibbles, so every block has sky light 15.
			java.util.Arrays.fill(skyLight, (byte) 0xFF);
			data.writeBytes(skyLight);
		}
	}

	/**
	 * Writes the sections the mask selects in order, plus 256 biome bytes for a full chunk. The
	 * header carries chunk 3, -2, the full flag, mask, data size and data, with a block-entity
	 * count of 0.
	 */
	private static ChunkDataPacket packet(int mask, boolean full, boolean sky) {
		ByteBuf data = Unpooled.buffer();
		for (int section = 0; section < 16; ++section) {
			if ((mask & 1 << section) != 0) {
				writeSection(data, sky);
			}
		}
		if (full) {
			data.writeBytes(new byte[256]);
		}
		ByteBuf buf = Unpooled.buffer().writeInt(3).writeInt(-2).writeBoolean(full);
		NetUtil.writeVarInt(mask, buf);
		NetUtil.writeVarInt(data.readableBytes(), buf);
		buf.writeBytes(data);
		NetUtil.writeVarInt(0, buf);
		ChunkDataPacket packet = new ChunkDataPacket();
		packet.read(buf);
		return packet;
	}

	private static ClientWorld world(WorldProvider provider) {
		// No session is given and the current directory serves as the game folder, because no file
		// is needed.
		return new ClientWorld(new GameClient(null, new java.io.File("."), null, 0),
				new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), provider, Difficulty.NORMAL);
	}

	@Test
	void aChunkPacketGivesBackItsBlocksAndLight() {
		ClientWorld world = world(new OverworldProvider());
		// Mask 0b10 selects section 1, which covers y 16 to 31, so local y 3 is world y 19.
		ChunkDataPacket packet = packet(0b10, true, true);
		ChunkColumn column = world.loadChunk(packet.getChunkX(), packet.getChunkZ());
		column.readChunk(packet.getData(), packet.getBitMask(), packet.isFullChunk());

		assertSame(Blocks.STONE.getDefaultState(), column.getBlockStateAt(1, 19, 2));
		assertSame(ChunkColumn.AIR_STATE, column.getBlockStateAt(1, 3, 2));
		assertSame(ChunkColumn.AIR_STATE, column.getBlockStateAt(2, 19, 2));
		assertEquals(13, column.getLightLevel(LightType.BLOCK, 1, 19, 2));
		assertEquals(0, column.getLightLevel(LightType.BLOCK, 1, 19, 3));
		assertEquals(15, column.getLightLevel(LightType.SKY, 1, 19, 3));
		// Section 0 was never sent, so it stays null.
		assertNull(column.getSections()[0]);
		// The height map holds the y just above the highest stone, 19 + 1.
		assertEquals(20, column.getHeightMapValue(1, 2));
	}

	@Test
	void aDimensionWithoutSkyCarriesNoSkyLightAndAPartialUpdateKeepsOtherSections() {
		ClientWorld world = world(new NetherWorldProvider());
		ChunkColumn column = world.loadChunk(3, -2);
		ChunkDataPacket full = packet(0b10, true, false);
		column.readChunk(full.getData(), full.getBitMask(), true);
		// Mask 0b1000 is section 3, which covers y 48 to 63, so the stone lands at y 51. The
		// update is not full, so section 1 must remain.
		ChunkDataPacket partial = packet(0b1000, false, false);
		column.readChunk(partial.getData(), partial.getBitMask(), false);

		assertSame(Blocks.STONE.getDefaultState(), column.getBlockStateAt(1, 19, 2));
		assertSame(Blocks.STONE.getDefaultState(), column.getBlockStateAt(1, 51, 2));
		assertEquals(13, column.getLightLevel(LightType.BLOCK, 1, 51, 2));
		// Without sky, no sky arrays are written or read, and sky light reads 0.
		assertEquals(0, column.getLightLevel(LightType.SKY, 1, 51, 2));
	}
}
