/*
 * Holds a list of byte arrays read from and written to a Netty buffer as a varint count followed
 * by each array in NetUtil's array format. The handler receives the decoded arrays through
 * getArrays, and the packet is always run on the shared direct executor.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.concurrent.Executor;

public final class ArrayPacket implements BufferedPacket {
	private byte[][] arrays;

	@Override
	public void read(ByteBuf buf) {
		// The count is used as-is to size the outer array, and each slot is then filled in wire
		// order.
		int i = NetUtil.readVarInt(buf);
		byte[][] arrays = new byte[i][];
		for (int j = 0; j < i; ++j) arrays[j] = NetUtil.readArray(buf);
		this.arrays = arrays;
	}

	@Override
	public void write(ByteBuf buf) {
		byte[][] arrays = this.arrays;
		int i = arrays.length;
		NetUtil.writeVarInt(i, buf);
		for (int j = 0; j < i; ++j) {
			byte[] data = arrays[j];
			NetUtil.writeArray(data, buf);
		}
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	@Override
	public Executor executorFor(PlayPacketHandler handler) {
		// The handler argument is ignored, so every instance gets the same executor.
		return ClientPacketListener2.DIRECT_EXECUTOR;
	}

	public byte[][] getArrays() {
		return this.arrays;
	}
}
