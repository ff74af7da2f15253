/*
 * Saves a creative hotbar to a folder and reloads it from disk with a new store. The test checks
 * that bad NBT is refused or read as null, and that a chunk packet skips a block entity over the
 * network size limit. It still reads on past the skipped entity.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dev.xdark.feder.NetUtil;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

class DataNbtTest {

	@TempDir
	Path dir;

	@Test
	void creativeHotbarsAreSavedToHotbarNbtAndLoadedBack() {
		Bootstrap.bootstrap();
		File folder = this.dir.toFile();
		CreativeHotbarStorage storage = new CreativeHotbarStorage(null, folder);
		// Hotbar 2, slot 4, with the third argument 0.
		storage.getHotbar(2).set(4, new ItemStack2(Items.STICK, 5, 0));
		storage.save();

		CreativeHotbarStorage loaded = new CreativeHotbarStorage(null, folder);
		// A new store holds nothing until it reads the file.
		loaded.reloadIfChanged();
		ItemStack2 stack = (ItemStack2) loaded.getHotbar(2).get(4);
		assertEquals(Items.STICK, stack.getItem());
		assertEquals(5, stack.getCount());
		// Hotbars not saved with items come back empty.
		assertTrue(loaded.getHotbar(0).isEmpty());
	}

	@Test
	void damagedInputIsRefused() {
		// the root must be a compound
		assertThrows(IOException.class, () -> NbtIo.read(new java.io.DataInputStream(new java.io.ByteArrayInputStream(new byte[] { 8, 0, 0 })), NbtSizeTracker.INFINITE));
		// a list of elements without a type
		ByteBuf untyped = Unpooled.buffer().writeByte(10).writeShort(0).writeByte(9).writeShort(1).writeByte('l').writeByte(0).writeInt(3);
		assertThrows(RuntimeException.class, () -> PacketBuffer.readNbt(untyped));
		// a lone end tag is no compound
		assertNull(PacketBuffer.readNbt(Unpooled.buffer().writeByte(0)));
	}

	@Test
	void aChunkPacketSkipsABlockEntityTooBigForTheNetworkLimit() {
		NBTTagCompound huge = new NBTTagCompound();
		// 70000 ints make at least 280000 bytes of payload.
		huge.setIntArray("data", new int[70000]);
		NBTTagCompound sign = new NBTTagCompound();
		sign.setString("id", "minecraft:sign");
		// The chunk is at 1, 2, full, with mask 0, data size 0 and two block entities.
		ByteBuf buf = Unpooled.buffer().writeInt(1).writeInt(2).writeBoolean(true);
		NetUtil.writeVarInt(0, buf);
		NetUtil.writeVarInt(0, buf);
		NetUtil.writeVarInt(2, buf);
		PacketBuffer.writeNbt(huge, buf);
		PacketBuffer.writeNbt(sign, buf);

		ChunkDataPacket packet = new ChunkDataPacket();
		packet.read(buf);
		assertEquals(1, packet.getBlockEntities().size());
		assertEquals("minecraft:sign", packet.getBlockEntities().get(0).getString("id"));
		// The oversized compound's bytes are still consumed, so the sign after it reads in place.
		assertEquals(0, buf.readableBytes());
	}
}
