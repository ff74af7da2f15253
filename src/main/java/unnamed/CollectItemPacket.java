/*
 * Packet with three ints, x, y and z, each written and read as a VarInt through NetUtil and handed
 * to PlayPacketHandler through handle.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class CollectItemPacket implements BufferedPacket {
	private int x, y, z;

	@Override
	public void read(ByteBuf buffer) {
		// The read order must match the write order: x, then y, then z.
		x = NetUtil.readVarInt(buffer);
		y = NetUtil.readVarInt(buffer);
		z = NetUtil.readVarInt(buffer);
	}

	@Override
	public void write(ByteBuf buffer) {
		NetUtil.writeVarInt(x, buffer);
		NetUtil.writeVarInt(y, buffer);
		NetUtil.writeVarInt(z, buffer);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

}
