/*
 * Movement packet that also carries x, y and z doubles. Both constructors set hasPosition, so the
 * inherited getters return these coordinates.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class PositionPacket extends MovementPacket {

    public PositionPacket()
    {
		this.hasPosition = true;
	}

    public PositionPacket(double x, double y, double z, boolean onGround)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.onGround = onGround;
        this.hasPosition = true;
    }

	@Override
	public void read(ByteBuf buf)
    {
		this.x = buf.readDouble();
		this.y = buf.readDouble();
		this.z = buf.readDouble();
		// The coordinates come before the inherited on-ground byte on the wire.
		super.read(buf);
	}

	@Override
	public void write(ByteBuf buf) {
		// 25 bytes is three 8-byte doubles plus the 1-byte on-ground flag written by super.
		buf.ensureWritable(25);
		buf.writeDouble(this.x);
		buf.writeDouble(this.y);
		buf.writeDouble(this.z);
		super.write(buf);
	}
}
