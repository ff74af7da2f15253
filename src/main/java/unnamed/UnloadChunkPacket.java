/*
 * read and write use the same order, so eight bytes in give the same two ints out. accept hands
 * the packet to the handler's visit for this type.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Two big-endian ints, first then second. The class attaches no meaning to either value.
 */
public class UnloadChunkPacket implements BufferedPacket {
    /**
     * Zero until read is called.
     */
    private int first;
    private int second;

    @Override
    public void read(ByteBuf buf) {
        first = buf.readInt();
        second = buf.readInt();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(first);
        buf.writeInt(second);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
