/*
 * Carries two 8-byte longs, world age then time of day, for a fixed 16-byte body that read and
 * write handle in the same order. accept dispatches the packet to a PlayPacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class TimeUpdatePacket implements BufferedPacket {

    private long worldAge;
    private long timeOfDay;

    @Override
    public void read(ByteBuf buf) {
        worldAge = buf.readLong();
        timeOfDay = buf.readLong();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeLong(worldAge);
        buf.writeLong(timeOfDay);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public long getWorldAge() {
        return worldAge;
    }

    public long getTimeOfDay() {
        return timeOfDay;
    }
}
