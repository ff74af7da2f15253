/*
 * Packet carrying an entity ID, a UUID, a name, a block position and a horizontal direction. read
 * and write walk the same field order through NetUtil and PacketBuffer, so a change to one must be
 * made to the other. accept dispatches to the handler's visit overload.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class SpawnPaintingPacket implements BufferedPacket {

    private int entityId;
    private UUID uuid;
    /**
     * Exposed through getPos, and null until read fills it.
     */
    private BlockVector item;
    /**
     * write calls getHorizontalIndex on this, so it must be set before the packet is written.
     */
    private Direction slot;

    private String name;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        uuid = NetUtil.readId(buf);
        name = NetUtil.readUtf8(buf);
        // The wire order is entity ID, UUID, name, then item as a block position, then slot.
        item = PacketBuffer.readBlockPos(buf);
        // The slot is a horizontal Direction index read from one unsigned byte, and write sends
        // the index back.
        slot = Direction.getHorizontal(buf.readUnsignedByte());
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        NetUtil.writeId(uuid, buf);
        NetUtil.writeUtf8(name, buf);
        PacketBuffer.writeBlockPos(item, buf);
        buf.writeByte(slot.getHorizontalIndex());
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public UUID getUuid() {
        return uuid;
    }

    public BlockVector getPos() {
        return item;
    }

    public Direction getSlot() {
        return slot;
    }

    public String getName() {
        return name;
    }
}
