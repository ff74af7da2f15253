/*
 * Reads and writes a fixed sequence of fields and exposes them through getters: three double
 * coordinates, radius and strength floats, a one-byte RelativeFlag mask and a varint count. handle
 * hands the packet to the handler's visit.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.Set;

public class ExplosionPacket3 implements BufferedPacket {
	private double x, y, z;
	private float radius, strength;
	private Set<RelativeFlag> affectedFlags;
	private int affectedBlocks;

	@Override
	public void read(ByteBuf buffer) {
		x = buffer.readDouble();
		y = buffer.readDouble();
		z = buffer.readDouble();
		radius = buffer.readFloat();
		strength = buffer.readFloat();
		// The byte is read unsigned (0 to 255) and turned into a flag set; for example, 5 (binary
		// 101) yields X and Z.
		affectedFlags = RelativeFlag.fromMask(buffer.readUnsignedByte());
		affectedBlocks = NetUtil.readVarInt(buffer);
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeDouble(x);
		buffer.writeDouble(y);
		buffer.writeDouble(z);
		buffer.writeFloat(radius);
		buffer.writeFloat(strength);
		buffer.writeByte(RelativeFlag.toMask(affectedFlags));
		NetUtil.writeVarInt(affectedBlocks, buffer);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);

	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getRadius() {
		return radius;
	}

	public float getStrength() {
		return strength;
	}

	public int getAffectedBlocks() {
		return affectedBlocks;
	}

	public Set<RelativeFlag> getAffectedFlags() {
		return affectedFlags;
	}

}
