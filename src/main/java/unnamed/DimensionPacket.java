package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * An entity ID as a VarInt, then the dimension as one unsigned byte. Read and write must keep this
 * order.
 */
public class DimensionPacket implements BufferedPacket {

    private int entityId;
    private Dimension dimension;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        dimension = Dimension.fromId(buf.readUnsignedByte());
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        buf.writeByte(Dimension.toId(dimension));
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public Entity2 lookupItem(World2 world) {
        return world.getEntityById(entityId);
    }

    public Dimension packetClass() {
        return dimension;
    }
}
