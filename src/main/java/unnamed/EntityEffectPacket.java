/*
 * Encodes an entity id, two raw angle bytes, a var-int limit and a flag byte in one fixed order
 * shared by read and write, so reordering either side breaks decoding. The limit and flag helpers
 * read the fields as read last set them.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class EntityEffectPacket implements BufferedPacket {
    private int entityId;
    /**
     * Signed bytes: a wire value of 200 reads back as -56.
     */
    private byte yaw, pitch;
    private int limit;
    private byte flags;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        yaw = buf.readByte();
        pitch = buf.readByte();
        limit = NetUtil.readVarInt(buf);
        flags = buf.readByte();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        NetUtil.writeVarInt(limit, buf);
        buf.writeByte(flags);
    }

    /**
     * True only when limit is exactly 32767. Any other value, including larger ones, counts as
     * limited.
     */
    public boolean hasNoLimit() {
        return limit == 32767;
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public byte getYaw() {
        return yaw;
    }

    public byte getPitch() {
        return pitch;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Bit value 2 of flags means hidden and bit value 1 means locked. Other bits are kept but
     * ignored.
     */
    public boolean isHidden() {
        // Example: flags 3 is both hidden and locked, while flags 4 is neither.
        return (flags & 2) == 2;
    }

    public boolean isLocked() {
        return (flags & 1) == 1;
    }
}
