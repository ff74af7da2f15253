/*
 * Packet carrying one entity id as a VarInt. handle passes it to the handler's visit overload for
 * this type, and lookup turns the id into an entity of a given world.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class CameraPacket implements BufferedPacket {
	public int objectId;

	@Override
	public void read(ByteBuf buffer) {
		this.objectId = NetUtil.readVarInt(buffer);
	}

	@Override
	public void write(ByteBuf buffer) {
		NetUtil.writeVarInt(this.objectId, buffer);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public Entity2 lookup(World2 reader) {
		// Resolved on every call, so the result follows the world's current entities.
		return reader.getEntityById(this.objectId);
	}
}
