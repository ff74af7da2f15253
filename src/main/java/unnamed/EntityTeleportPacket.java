/*
 * Carries a new absolute position for one entity: varint id, three doubles for x, y and z, then
 * pitch, yaw and the on-ground flag. read and write must use this same field order, since nothing
 * on the wire marks the fields. A handler gets the decoded packet through visit.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class EntityTeleportPacket implements BufferedPacket {
	private int entityId;
	/**
	 * Whole doubles, not offsets, so no rounding applies to the position.
	 */
	private double x;
	private double y;
	private double z;
	/**
	 * One byte per angle; read and write keep the byte as is.
	 */
	private byte pitch;
	private byte yaw;
	private boolean onGround;

	@Override
	public void read(ByteBuf buf) {
		this.entityId = NetUtil.readVarInt(buf);
		this.x = buf.readDouble();
		this.y = buf.readDouble();
		this.z = buf.readDouble();
		this.pitch = buf.readByte();
		this.yaw = buf.readByte();
		// The flag takes one byte.
		this.onGround = buf.readBoolean();
	}

	@Override
	public void write(ByteBuf buf) {
		NetUtil.writeVarInt(this.entityId, buf);
		buf.writeDouble(this.x);
		buf.writeDouble(this.y);
		buf.writeDouble(this.z);
		buf.writeByte(this.pitch);
		buf.writeByte(this.yaw);
		buf.writeBoolean(this.onGround);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        // Double dispatch: the handler's overload for this type is chosen at compile time.
        visitor.visit(this);
    }

	public int getEntityId() {
		return this.entityId;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public byte getPitch() {
		return this.pitch;
	}

	public byte getYaw() {
		return this.yaw;
	}

	public boolean isOnGround() {
		return this.onGround;
	}
}
