/*
 * Carries a varint entity id followed by one status byte, written in the order read expects, and
 * dispatches itself to the play handler through accept. The id is only turned into an entity when
 * resolveEntity is called with a world, so the result is whatever that world's getEntityById gives
 * at that moment.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class EntityHeadLookPacket implements BufferedPacket {
    private int entityId;
    private byte status;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        // Status is read as a signed byte, so codes above 127 come back negative.
        status = buf.readByte();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        buf.writeByte(status);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public Entity2 resolveEntity(World2 world) {
        return world.getEntityById(entityId);
    }

    public byte getStatus() {
        return status;
    }
}
