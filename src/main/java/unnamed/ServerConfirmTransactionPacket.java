/*
 * Carries a slot, a button and a flag, read and written in the same fixed order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ServerConfirmTransactionPacket implements BufferedPacket {
	private int slot;
	private short button;
	private boolean flag;

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);

	}

	@Override
	public void read(ByteBuf buffer) {
		// The wire order is an unsigned byte, a signed short, then a boolean. write must keep this
		// order.
		slot = buffer.readUnsignedByte();
		button = buffer.readShort();
		flag = buffer.readBoolean();
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeByte(slot);
		buffer.writeShort(button);
		buffer.writeBoolean(flag);
	}

	public int getSlot() {
		return slot;
	}

	public short getButton() {
		return button;
	}

	public boolean isFlag() {
		return flag;
	}

}
