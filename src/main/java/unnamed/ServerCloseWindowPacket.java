/*
 * Carries one unsigned-byte state value and dispatches to the play handler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ServerCloseWindowPacket implements BufferedPacket {

	private int state;

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);

	}

	@Override
	public void read(ByteBuf buffer) {
		// Read as 0..255. writeByte keeps the low eight bits, so values in that range round-trip.
		state = buffer.readUnsignedByte();

	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeByte(state);

	}

}
