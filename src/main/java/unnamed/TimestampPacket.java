/*
 * Carries one long, encoded as eight bytes, and hands itself to
 * StatusPacketHandler.handleTimestamp. Nothing here sets value except read.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class TimestampPacket implements BufferedPacket {
    private long value;

    @Override
    public void read(ByteBuf buf) {
        value = buf.readLong();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeLong(value);
    }

    @Override
    public void handle(StatusPacketHandler handler) {
        handler.handleTimestamp(this);
    }
}
