/*
 * Holds one chunk column update: coordinates, a full-chunk flag, a section bit mask, the raw
 * section bytes and a list of block entity NBT tags. read copies the section bytes into a buffer
 * of their own. getData wraps that buffer and recycle releases it, so recycle must come only after
 * the data is no longer used.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ChunkDataPacket implements BufferedPacket {
	private static final Logger LOGGER = GameClient.LOGGER;
	private int chunkX;
	private int chunkZ;
	private int bitMask;
	private ByteBuf data;
	private List<NBTTagCompound> blockEntities;
	private boolean fullChunk;

	@Override
	public void read(ByteBuf buffer) {
		this.chunkX = buffer.readInt();
		this.chunkZ = buffer.readInt();
		this.fullChunk = buffer.readBoolean();
		this.bitMask = NetUtil.readVarInt(buffer);
		int bytes = NetUtil.readVarInt(buffer);
		// Lengths above 2097152 bytes are rejected before any bytes are copied.
		if (bytes > 2097152)
			throw new RuntimeException("Chunk Packet trying to allocate too much memory on read.");
		this.data = buffer.readBytes(bytes);
		int size = NetUtil.readVarInt(buffer);
		// Capacity is capped by the bytes still readable, so a huge declared count cannot force a
		// large allocation, and max(0, ...) keeps a negative count from throwing.
		this.blockEntities = new ArrayList<>(Math.max(0, Math.min(size, buffer.readableBytes())));

		for (int j = 0; j < size; j++) {
			int index = buffer.readerIndex();
			NBTTagCompound nbt;
			try {
				nbt = PacketBuffer.readNbt(buffer);
			} catch (DecoderException ex) {
				LOGGER.fatal("Attempted to read too long NBT tag, is chunk overloaded? {},{}", chunkX, chunkZ, ex);
				// On a decode failure the reader index is rewound to the tag's start so skipNbt
				// can step over the whole tag. If skipping also fails, read returns with only the
				// tags collected so far.
				buffer.readerIndex(index);

				// skip the oversized tag and go on with the next one; stop if it cannot be skipped
				try {
					PacketBuffer.skipNbt(buffer);
					continue;
				} catch (Exception e) {
					return;
				}
			}

			blockEntities.add(nbt);
		}

	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeInt(chunkX);
		buffer.writeInt(chunkZ);
		buffer.writeBoolean(fullChunk);
		NetUtil.writeVarInt(bitMask, buffer);
		NetUtil.writeVarInt(data.readableBytes(), buffer);
		buffer.writeBytes(data);
		NetUtil.writeVarInt(blockEntities.size(), buffer);

		for (NBTTagCompound nbttagcompound : blockEntities)
			PacketBuffer.writeNbt(nbttagcompound, buffer);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public PacketBuffer getData() {
		return new PacketBuffer(data);
	}

	public int getChunkX() {
		return chunkX;
	}

	public int getChunkZ() {
		return chunkZ;
	}

	public int getBitMask() {
		return bitMask;
	}

	public boolean isFullChunk() {
		return fullChunk;
	}

	public List<NBTTagCompound> getBlockEntities() {
		return blockEntities;
	}

	@Override
	public void recycle() {
		data.release();
	}

}
