/*
 * Carries a vehicle position as three doubles and its yaw and pitch as two floats.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ServerVehicleMovePacket implements BufferedPacket {
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	@Override
	public void read(ByteBuf buf) {
		// The order is x, y, z, yaw, pitch, 32 bytes in all (3 × 8 + 2 × 4). write mirrors it.
		this.x = buf.readDouble();
		this.y = buf.readDouble();
		this.z = buf.readDouble();
		this.yaw = buf.readFloat();
		this.pitch = buf.readFloat();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeDouble(this.x);
		buf.writeDouble(this.y);
		buf.writeDouble(this.z);
		buf.writeFloat(this.yaw);
		buf.writeFloat(this.pitch);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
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

	public float getYaw() {
		return this.yaw;
	}

	public float getPitch() {
		return this.pitch;
	}
}
