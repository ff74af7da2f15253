package unnamed;

import io.netty.buffer.ByteBuf;

public final class KeepAlivePacket implements BufferedPacket
{
	private long pingId;

	public KeepAlivePacket()
    {
	}

	public KeepAlivePacket(long pingId)
    {
		this.pingId = pingId;
	}

    @Override
    public void visit(GamePacketHandler visitor)
    {
        visitor.visit(this);
    }

    @Override
	public void read(ByteBuf buf)
    {
		this.pingId = buf.readLong();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeLong(this.pingId);
	}

	public long getPingId() {
		return this.pingId;
	}
}
