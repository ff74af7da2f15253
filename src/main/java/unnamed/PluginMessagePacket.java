/*
 * Carries a channel name and an opaque payload copied into its own PacketBuffer, which recycle
 * releases.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class PluginMessagePacket implements BufferedPacket {
	private String channel;
	private PacketBuffer data;

	@Override
	public void read(ByteBuf buffer) {
		channel = NetUtil.readUtf8(buffer);
		// The payload has no length prefix here: it is everything left in the buffer after the
		// channel name.
		int length = buffer.readableBytes();
		data = new PacketBuffer(buffer.readBytes(length));
	}

	@Override
	public void readFrom(ByteBuf buffer) {
		this.channel = NetUtil.readUtf8(buffer);
		// readFrom instead expects a varint length before the payload.
		int length = NetUtil.readVarInt(buffer);
		data = new PacketBuffer(buffer.readBytes(length));
	}

	@Override
	public void write(ByteBuf buffer) {
		NetUtil.writeUtf8(this.channel, buffer);
		buffer.writeBytes(data);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public String getChannel() {
		return channel;
	}

	public PacketBuffer getData() {
		return data;
	}

	@Override
	public void recycle() {
		data.release();
	}
}
