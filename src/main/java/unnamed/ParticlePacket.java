/*
 * Carries one particle effect from the server: its type, a long-distance flag, seven floats (the
 * first is stored as duration, then a position and a direction), a particle id int, then VarInt
 * arguments. The number of arguments comes from the type and is not sent, so read and write must
 * agree on the type. handle passes the packet to the play handler's visit.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class ParticlePacket implements BufferedPacket {
	private EnumParticleTypes action;
	private float duration, x, y, z, dirX, dirY, dirZ;
	private int particleId;
	private boolean longDistance;
	private int[] arguments;

	@Override
	public void read(ByteBuf buffer) {
		// An id that matches no type becomes BARRIER, so the argument count below is always
		// defined.
		action = EnumParticleTypes.byId(buffer.readInt());
		if (action == null)
			action = EnumParticleTypes.BARRIER;
		longDistance = buffer.readBoolean();
		duration = buffer.readFloat();
		x = buffer.readFloat();
		y = buffer.readFloat();
		z = buffer.readFloat();
		dirX = buffer.readFloat();
		dirY = buffer.readFloat();
		dirZ = buffer.readFloat();
		particleId = buffer.readInt();
		// The type alone decides how many VarInts follow; reading the wrong count would leave
		// bytes over or run short.
		int argLen = action.getArgumentCount();
		arguments = new int[argLen];
		for (int i = 0; i < argLen; i++)
			arguments[i] = NetUtil.readVarInt(buffer);
	}

	@Override
	public void write(ByteBuf buffer) {
		// Mirrors read field for field, so arguments must hold at least as many values as the
		// type's argument count.
		buffer.writeInt(action.getId());
		buffer.writeBoolean(longDistance);
		buffer.writeFloat(duration).writeFloat(x).writeFloat(y).writeFloat(z).writeFloat(dirX).writeFloat(dirY)
				.writeFloat(dirZ).writeInt(particleId);
		int argLen = action.getArgumentCount();
		for (int i = 0; i < argLen; i++)
			NetUtil.writeVarInt(arguments[i], buffer);
	}

	public EnumParticleTypes getParticleType() {
		return action;
	}

	public boolean isLongDistance() {
		return longDistance;
	}

	public double getDuration() {
		return duration;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	public float getDirX() {
		return dirX;
	}

	public float getDirY() {
		return dirY;
	}

	public float getDirZ() {
		return dirZ;
	}

	public int getParticleId() {
		return particleId;
	}

	public int[] getArguments() {
		return arguments;
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

}
