/*
 * Carries one long, read from and written to a ByteBuf as eight bytes, and dispatches itself to
 * PingPacketHandler.handlePing.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class PingPacket3 implements BufferedPacket {
    private long value;

    /**
     * The no-arg constructor leaves value at zero until read fills it in.
     */
    public PingPacket3() {
    }

    public PingPacket3(long value) {
        this.value = value;
    }

    @Override
    public void read(ByteBuf buf) {
        value = buf.readLong();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeLong(value);
    }

    @Override
    public void handle(PingPacketHandler handler) {
        handler.handlePing(this);
    }

    public long getValue() {
        return value;
    }
}
