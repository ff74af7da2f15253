/*
 * Network packet carrying a window id that is written and read as a single byte and dispatched to
 * the game packet handler through accept.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * The id is one signed byte, -128..127. For example, 130 reads back as -126.
 */
public final class CloseWindowPacket implements BufferedPacket {

    private int id;

    public CloseWindowPacket() {
    }

    public CloseWindowPacket(int id) {
        this.id = id;
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        this.id = buf.readByte();
    }

    @Override
    public void write(ByteBuf buf) {
        // writeByte keeps only the low eight bits of the int.
        buf.writeByte(this.id);
    }
}
