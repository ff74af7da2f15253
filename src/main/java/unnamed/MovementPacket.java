/*
 * Base movement packet whose wire form is a single on-ground byte. The hasPosition and hasRotation
 * flags decide whether the coordinate and angle getters return the stored values or the caller's
 * default. Subclasses set those flags and read their extra fields before this class's byte.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class MovementPacket implements BufferedPacket
{
	protected double x;
	protected double y;
	protected double z;
	protected float yaw;
	protected float pitch;
	protected boolean onGround;
	protected boolean hasPosition;
	protected boolean hasRotation;

    public MovementPacket()
    {
    }

	public MovementPacket(boolean onGround)
    {
		this.onGround = onGround;
	}

    @Override
    public void visit(GamePacketHandler visitor)
    {
        visitor.visit(this);
    }

	@Override
	public void read(ByteBuf buf)
    {
		// Any nonzero byte counts as on the ground.
		this.onGround = buf.readUnsignedByte() != 0;
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeByte(this.onGround ? 1 : 0);
	}

	public double getXOr(double def)
    {
		// Returns def whenever hasPosition is false, even if x holds a value.
		return this.hasPosition ? this.x : def;
	}

	public double getYOr(double def) {
		return this.hasPosition ? this.y : def;
	}

	public double getZOr(double def) {
		return this.hasPosition ? this.z : def;
	}

	public float getYawOr(float def) {
		return this.hasRotation ? this.yaw : def;
	}

	public float getPitchOr(float def) {
		return this.hasRotation ? this.pitch : def;
	}

	public boolean isOnGround() {
		return this.onGround;
	}
}
