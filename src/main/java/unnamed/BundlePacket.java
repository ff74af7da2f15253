/*
 * Decodes a clientbound bundle: a varint count, then each entry as a varint packet id followed by
 * that packet's body. Each body goes to a fresh play-state packet made by ConnectionState. The
 * packet is decode-only. recycle passes recycling down to every child that was decoded.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

/**
 * Used to pack multiple clientbound play packets inside one packet.
 */
public final class BundlePacket implements BufferedPacket {
	private List<BufferedPacket<?>> packets;

	@Override
	public void read(ByteBuf buf) {
		int i = NetUtil.readVarInt(buf);
		if (i < 0) throw new DecoderException("Negative packet count: " + i);
		// Every entry takes at least one byte for its id, so capping the initial capacity at
		// readableBytes stops a huge declared count from allocating a huge list before any data is
		// checked.
		List<BufferedPacket<?>> packets = this.packets = new ReferenceArrayList<>(Math.min(i, buf.readableBytes()));
		for (int j = 0; j < i; ++j) {
			int id = NetUtil.readVarInt(buf);
			BufferedPacket<?> packet = ConnectionState.PLAY.createPacket(PacketFlow.CLIENTBOUND, id);
			// Ids with no clientbound play packet end decoding at once, because the body's length
			// is unknown and the rest of the buffer can't be parsed.
			if (packet == null) throw new DecoderException("Unknown packet: " + id);
			packet.readFrom(buf);
			// a drained buffer before the last packet means the bundle is malformed
			if (!buf.isReadable() && j != i - 1) {
				throw new DecoderException("TRAP!: " + id);
			}
			packets.add(packet);
		}
	}

	@Override
	public void write(ByteBuf buf) {
		throw new UnsupportedOperationException();
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public List<BufferedPacket<?>> getPackets() {
		return this.packets;
	}

	@Override
	public void recycle() {
		List<BufferedPacket<?>> packets = this.packets;
		// The list is null if read never ran, and then there is nothing to recycle.
		if (packets != null) {
			for (int i = 0, j = packets.size(); i < j; i++) {
				packets.get(i).recycle();
			}
		}
	}
}
