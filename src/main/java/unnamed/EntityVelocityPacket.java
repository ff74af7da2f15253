/*
 * Carries an entity's velocity as three fixed-point shorts. The constructors clamp each component
 * and scale it by 8000; read and write move the varint id and the three shorts in that order. The
 * getters return the raw scaled ints, not blocks per tick.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class EntityVelocityPacket implements BufferedPacket {
	private int entityId;
	private int deltaX;
	private int deltaY;
	private int deltaZ;

    /**
     * Empty state, filled by read.
     */
    public EntityVelocityPacket()
    {
    }

	public EntityVelocityPacket(Entity2 entity)
    {
		// Takes the entity's current motion for the three components.
		this(entity.getEntityId(), entity.motionX.get(), entity.motionY.get(), entity.motionZ.get());
	}

	public EntityVelocityPacket(int entityId, double deltaX, double deltaY, double deltaZ)
    {
		this.entityId = entityId;
		// clamp to +-3.9 so the scaled values fit into a short
		if (deltaX < -3.9) deltaX = -3.9;
		if (deltaY < -3.9) deltaY = -3.9;
		if (deltaZ < -3.9) deltaZ = -3.9;
		if (deltaX > 3.9) deltaX = 3.9;
		if (deltaY > 3.9) deltaY = 3.9;
		if (deltaZ > 3.9) deltaZ = 3.9;
		// 3.9 times 8000 is 31200, within a short's 32767; 0.5 becomes 4000, and the cast cuts any
		// fraction toward zero, so 0.00001 becomes 0.
		this.deltaX = (int) (deltaX * 8000.0);
		this.deltaY = (int) (deltaY * 8000.0);
		this.deltaZ = (int) (deltaZ * 8000.0);
	}

	@Override
	public void read(ByteBuf buf) {
		this.entityId = NetUtil.readVarInt(buf);
		// readShort sign-extends, so a negative velocity written by write comes back as the same
		// negative int.
		this.deltaX = buf.readShort();
		this.deltaY = buf.readShort();
		this.deltaZ = buf.readShort();
	}

	@Override
	public void write(ByteBuf buf) {
		NetUtil.writeVarInt(this.entityId, buf);
		// writeShort keeps the low 16 bits, which hold the full value after the clamp.
		buf.writeShort(this.deltaX);
		buf.writeShort(this.deltaY);
		buf.writeShort(this.deltaZ);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        // Double dispatch to the handler's overload for this type.
        visitor.visit(this);
    }

	public int getEntityId() {
		return this.entityId;
	}

	public int getDeltaX() {
		return this.deltaX;
	}

	public int getDeltaY() {
		return this.deltaY;
	}

	public int getDeltaZ() {
		return this.deltaZ;
	}
}
