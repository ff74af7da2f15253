/*
 * Carries an entity id as an int and one status byte. The entity is looked up only when a world is
 * supplied.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class EntityStatusPacket implements BufferedPacket {
	private int entityId;
	private byte status;

	@Override
	public void read(ByteBuf buf) {
		this.entityId = buf.readInt();
		this.status = buf.readByte();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeInt(this.entityId);
		buf.writeByte(this.status);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public Entity2 getEntity(World2 world) {
		// The entity is looked up in the given world on each call, so the packet keeps only the
		// id.
		return world.getEntityById(this.entityId);
	}

	public byte getStatus() {
		return this.status;
	}
}
