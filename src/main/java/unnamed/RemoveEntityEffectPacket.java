/*
 * Carries an entity id and a Potion2 effect; the entity is resolved later against whichever world
 * lookupItem is given. The packet hands itself to a PlayPacketHandler through accept.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * An entity ID as a VarInt, then the dimension as one unsigned byte. Read and write must keep this
 * order.
 */
public class RemoveEntityEffectPacket implements BufferedPacket {

    private int entityId;
    private Potion2 dimension;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        // readUnsignedByte yields 0 to 255, which is passed to Potion2.getById.
        dimension = Potion2.getById(buf.readUnsignedByte());
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        // writeByte keeps only the low eight bits, so the id must lie within 0 to 255 to read back
        // unchanged.
        buf.writeByte(Potion2.getIdFromPotion(dimension));
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public Entity2 lookupItem(World2 world) {
        return world.getEntityById(entityId);
    }

    public Potion2 getEffect() {
        return dimension;
    }
}
