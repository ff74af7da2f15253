/*
 * Holds an entity id, a block position, an int and a flag. read fills them from a buffer, write
 * emits them, and accept passes the packet to the handler's visit overload for this type. The
 * getters return defaults (0, false, null) until read has run.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Wire order is entity id, block position, data int, then the on-ground flag; read and write must
 * stay in step.
 */
public class LevelEffectPacket implements BufferedPacket {
    private int entityId;
    private BlockVector position;
    private int data;
    private boolean onGround;

    @Override
    public void read(ByteBuf buf) {
        entityId = buf.readInt();
        // The size of the position on the wire is set by PacketBuffer's codec.
        position = PacketBuffer.readBlockPos(buf);
        data = buf.readInt();
        onGround = buf.readBoolean();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(entityId);
        PacketBuffer.writeBlockPos(position, buf);
        buf.writeInt(data);
        buf.writeBoolean(onGround);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public boolean isOnGround() {
        return onGround;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getData() {
        return data;
    }

    /**
     * Returns the position from the last read, or null before read is called.
     */
    public BlockVector getPos() {
        return position;
    }
}
