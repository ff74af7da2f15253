/*
 * Network packet of three numbers, read and written in the same order (unsigned byte, short,
 * short); accept hands it to the play handler's visit overload for this type.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class WindowPropertyPacket implements BufferedPacket {
    private int mode;
    private int duration;
    private int interval;

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        // Mode is unsigned from 0 to 255. Duration and interval are signed shorts, so write keeps
        // only their low 16 bits.
        mode = buf.readUnsignedByte();
        duration = buf.readShort();
        interval = buf.readShort();
    }

    @Override
    public void write(ByteBuf buf) {
        // writeByte keeps the low 8 bits, so a mode of 0 to 255 that was read earlier is sent back
        // unchanged.
        buf.writeByte(mode);
        buf.writeShort(duration);
        buf.writeShort(interval);
    }

    public int getMode() {
        return mode;
    }

    public int getDuration() {
        return duration;
    }

    public int getInterval() {
        return interval;
    }
}
