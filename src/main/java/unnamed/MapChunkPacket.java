/*
 * Carries a signed chunk x byte followed by exactly 2048 raw data bytes. The wire has no length
 * prefix, so both sides rely on that fixed size.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class MapChunkPacket implements BufferedPacket {
	private byte chunkX;
	private byte[] data;

	@Override
	public void read(ByteBuf buf)
    {
		this.chunkX = buf.readByte();
		// A new 2048-byte array is allocated on every read.
		buf.readBytes(this.data = new byte[2048]);
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeByte(this.chunkX).writeBytes(this.data);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public byte getChunkX() {
		return this.chunkX;
	}

	public byte[] getData() {
		return this.data;
	}
}
