/*
 * Carries four ability flags packed into one byte, followed by fly speed and walk speed as floats.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ServerPlayerAbilitiesPacket implements BufferedPacket {
	private boolean invulnerable, flying, allowFlying, creativeMode;
	private float flySpeed, walkSpeed;

	@Override
	public void read(ByteBuf buffer) {
		// Bit 1 is invulnerable, bit 2 flying, bit 4 allow flying and bit 8 creative mode. A byte
		// of 6 sets flying and allow flying only, and masking makes a negative byte work too.
		byte b0 = buffer.readByte();
		setInvulnerable((b0 & 1) > 0);
		setFlying((b0 & 2) > 0);
		setAllowFlying((b0 & 4) > 0);
		setCreativeMode((b0 & 8) > 0);
		// The fly speed precedes the walk speed on the wire. write keeps this order.
		setFlySpeed(buffer.readFloat());
		setWalkSpeed(buffer.readFloat());
	}

	@Override
	public void write(ByteBuf buffer) {
		byte b0 = 0;
		if (isInvulnerable())
			b0 = (byte) (b0 | 1);
		if (isFlying())
			b0 = (byte) (b0 | 2);
		if (isAllowFlying())
			b0 = (byte) (b0 | 4);
		if (isCreativeMode())
			b0 = (byte) (b0 | 8);
		// Only the low four bits are ever set.
		buffer.writeByte(b0);
		buffer.writeFloat(flySpeed);
		buffer.writeFloat(walkSpeed);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean isAllowFlying() {
		return allowFlying;
	}

	public void setAllowFlying(boolean allowFlying) {
		this.allowFlying = allowFlying;
	}

	public boolean isCreativeMode() {
		return creativeMode;
	}

	public void setCreativeMode(boolean creativeMode) {
		this.creativeMode = creativeMode;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

}
