/*
 * Network packet carrying an entity ID, a yaw byte and a double-precision position. read and write
 * mirror each other field for field, and accept hands the packet to the handler's visit overload.
 * The getters only expose what read stored.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SpawnGlobalEntityPacket implements BufferedPacket {

    private int entityId;
    private double x;
    private double y;
    private double z;
    /**
     * writeByte keeps only the low eight bits, so a yaw outside -128..127 comes back changed after
     * a write followed by a read.
     */
    private int yaw;

    @Override
    public void read(ByteBuf buf) {
        this.entityId = NetUtil.readVarInt(buf);
        // Yaw sits between the entity ID and the position, not after them as the field order
        // suggests. It is a signed byte from -128 to 127.
        this.yaw = buf.readByte();
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.entityId, buf);
        // Yaw must stay before the coordinates to match read.
        buf.writeByte(this.yaw);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getYaw() {
        return yaw;
    }
}
