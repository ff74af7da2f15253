/*
 * Carries one signed byte as the state value.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ServerHeldItemChangePacket implements BufferedPacket {
	private int state;

	@Override
	public void read(ByteBuf buf) {
		// readByte is signed, so state lies in -128..127.
		this.state = buf.readByte();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeByte(this.state);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public int getState() {
		return this.state;
	}
}
