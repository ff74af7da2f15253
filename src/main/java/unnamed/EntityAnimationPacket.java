/*
 * Serializes a packet as a variable-length int window id followed by one byte, with read and write
 * using the same field order so each side decodes the other's output, and accept passes the packet
 * to its PlayPacketHandler visit overload.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Carries a window id and one state value.
 */
public class EntityAnimationPacket implements BufferedPacket {

    private int windowId;
    private int state;

    public EntityAnimationPacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        this.windowId = NetUtil.readVarInt(buf);
        // The state is an unsigned byte, 0..255. Write keeps only its low 8 bits.
        this.state = buf.readUnsignedByte();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.windowId, buf);
        // A state of 300 is sent as 44, so values outside 0..255 do not survive a round trip.
        buf.writeByte(this.state);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getState() {
        return this.state;
    }
}
