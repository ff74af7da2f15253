/*
 * Holds two speed floats and two boolean flags. write emits both floats and then one flag byte,
 * and read consumes them in that same order. Dispatch to the handler goes through visit.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class SteerVehiclePacket implements BufferedPacket
{
	private float flyingSpeed;
	private float walkingSpeed;
	private boolean invulnerable;
	private boolean flying;

    public SteerVehiclePacket()
    {
    }

	public SteerVehiclePacket(float flyingSpeed, float walkingSpeed, boolean invulnerable, boolean flying)
    {
		this.flyingSpeed = flyingSpeed;
		this.walkingSpeed = walkingSpeed;
		this.invulnerable = invulnerable;
		this.flying = flying;
	}

	@Override
	public void read(ByteBuf buf) {
		flyingSpeed = buf.readFloat();
		walkingSpeed = buf.readFloat();
		// Bit 1 means invulnerable and bit 2 means flying; other bits are ignored. A byte of 3
		// sets both flags, and a byte of 2 sets only flying.
		byte flags = buf.readByte();
		invulnerable = (flags & 1) > 0;
		flying = (flags & 2) > 0;
	}

	@Override
	public void write(ByteBuf buf)
    {
		buf.writeFloat(flyingSpeed);
		buf.writeFloat(walkingSpeed);
		// Compound |= on a byte narrows implicitly, so these lines need no explicit cast.
		byte flags = 0;
		if (invulnerable) flags |= 1;
		if (flying) flags |= 2;
		buf.writeByte(flags);
	}

    @Override
    public void visit(GamePacketHandler visitor)
    {
        visitor.visit(this);
    }

    public float getFlyingSpeed()
    {
        return flyingSpeed;
    }

    public float getWalkingSpeed()
    {
        return walkingSpeed;
    }

    public boolean isInvulnerable()
    {
        return invulnerable;
    }

    public boolean isFlying()
    {
        return flying;
    }
}
