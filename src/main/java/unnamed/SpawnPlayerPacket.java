/*
 * Reads and writes a player spawn message: VarInt id, UUID, three double coordinates, yaw and
 * pitch bytes, and trailing metadata, then dispatches to a PlayPacketHandler. Unlike the other
 * spawn messages, it has no type or velocity fields.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

public class SpawnPlayerPacket implements BufferedPacket {

    private int entityId;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private byte yaw;
    private byte pitch;
    private DataManager dataManager;
    private List<DataEntry<?>> metadata;


    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        uuid = NetUtil.readId(buf);
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        // Yaw comes before pitch, as in SpawnLivingEntityPacket and the reverse of
        // SpawnObjectPacket; write uses the same order.
        yaw = buf.readByte();
        pitch = buf.readByte();
        // Metadata is read last, after the fixed-width fields.
        metadata = DataManager.readEntries(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        NetUtil.writeId(uuid, buf);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        this.dataManager.writeAll(buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public List<DataEntry<?>> getMetadata() {
        return metadata;
    }

    public int getEntityId() {
        return entityId;
    }

    public UUID getUuid() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public byte getYaw() {
        return yaw;
    }

    public double getY() {
        return y;
    }

    public byte getPitch() {
        return pitch;
    }

    public double getZ() {
        return z;
    }
}
