/*
 * Pairs a var-int entity id with a list of data entries. read fills both from the buffer, and
 * write emits them in the same order. DataManager does the entry encoding itself. accept passes
 * the packet to the handler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class EntityMetadata implements BufferedPacket {
    private int entityId;
    private List<DataEntry<?>> metadata;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        metadata = DataManager.readEntries(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        DataManager.writeEntries(metadata, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    /**
     * Returns the list built by read as it is, or null if nothing has been read yet.
     */
    public List<DataEntry<?>> getMetadata() {
        return metadata;
    }

    public int getEntityId() {
        return entityId;
    }
}
