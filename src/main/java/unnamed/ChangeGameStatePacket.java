/*
 * Packet with a status code in one unsigned byte and a float, read and written in that order.
 * handle passes it to the handler's visit overload for this type.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ChangeGameStatePacket implements BufferedPacket {
	public static final String[] BED_NOT_VALID_KEYS = new String[] { "tile.bed.notValid" };
	private int status;
	private float power;

	@Override
	public void read(ByteBuf buffer) {
		// readUnsignedByte gives 0 to 255, and writeByte keeps only the low byte of status.
		status = buffer.readUnsignedByte();
		power = buffer.readFloat();

	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeByte(status);
		buffer.writeFloat(power);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public int getStatus() {
		return status;
	}

	public float getPower() {
		return power;
	}

}
