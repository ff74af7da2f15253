/*
 * Carries an entity id as a varint followed by a block position through PacketBuffer, in the same
 * order for read and write. resolveBlockEntity looks the id up in the given world on every call,
 * so its result depends on which entities that world holds at that moment.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class UseBedPacket implements BufferedPacket {
    private int entityId;
    private BlockVector position;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        position = PacketBuffer.readBlockPos(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        PacketBuffer.writeBlockPos(position, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    /**
     * Casts whatever entity the id resolves to. Null passes through unchanged, and an entity of
     * another type throws ClassCastException.
     */
    public EntityPlayer2 resolveBlockEntity(World2 world) {
        return (EntityPlayer2) world.getEntityById(entityId);
    }

    public BlockVector getPos() {
        return position;
    }
}
