/*
 * Carries two text components, the header first and a second one after it, read and written in the
 * same order; handle passes the packet to the play handler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class PlayerListHeaderFooterPacket implements BufferedPacket {
	private TextComponent2 first, second;

	@Override
	public void read(ByteBuf buffer) {
		first = PacketBuffer.readResourceLocation(buffer);
		second = PacketBuffer.readResourceLocation(buffer);
	}

	@Override
	public void write(ByteBuf buffer) {
		PacketBuffer.writeResourceLocation(first, buffer);
		PacketBuffer.writeResourceLocation(second, buffer);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public TextComponent2 getHeader() {
		return first;
	}

	public TextComponent2 getSecond() {
		return second;
	}
}
