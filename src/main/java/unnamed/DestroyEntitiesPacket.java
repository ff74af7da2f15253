/*
 * Carries entity ids as a varint count followed by one varint per id. read fills a new array,
 * write emits the same layout, and accept calls the handler's visit for this type.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class DestroyEntitiesPacket implements BufferedPacket {
    /**
     * Null until read runs; write needs it set, and getIds hands out this array itself.
     */
    private int[] ids;

    @Override
    public void read(ByteBuf buf) {
        int count = NetUtil.readVarInt(buf);
        // Each varint takes at least one byte, so a larger count cannot fit in the buffer and is
        // rejected before the array is allocated.
        if (count < 0 || count > buf.readableBytes())
            throw new IndexOutOfBoundsException("Invalid id count: " + count);
        ids = new int[count];
        for (int i = 0; i < ids.length; i++)
            ids[i] = NetUtil.readVarInt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(ids.length, buf);
        for (int id : ids)
            NetUtil.writeVarInt(id, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int[] getIds() {
        return ids;
    }
}
