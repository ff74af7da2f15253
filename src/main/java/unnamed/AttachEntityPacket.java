/*
 * Wire form is eight bytes: width then height as big-endian ints, written in the same order read
 * takes them. accept dispatches to the handler's visit for this type.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Carries two raw ints, width then height. Their sign and range are passed through unchecked.
 */
public class AttachEntityPacket implements BufferedPacket {
    private int width;
    private int height;

    @Override
    public void read(ByteBuf buf) {
        width = buf.readInt();
        height = buf.readInt();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(width);
        buf.writeInt(height);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
