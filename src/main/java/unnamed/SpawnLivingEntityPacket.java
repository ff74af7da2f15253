/*
 * Holds a living-entity spawn message: VarInt id, UUID, VarInt type, double position, three angle
 * bytes, three short velocities and trailing metadata. Nothing in the stream marks where one field
 * ends, so read and write must keep exactly the same order and widths. accept passes the packet to
 * a PlayPacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

public class SpawnLivingEntityPacket implements BufferedPacket {

    private int entityId;
    private UUID uuid;
    private int type;
    private double x;
    private double y;
    private double z;
    private int velocityX;
    private int velocityY;
    private int velocityZ;
    /**
     * Angles are kept as raw signed bytes here, while SpawnObjectPacket widens its pitch and yaw
     * to int.
     */
    private byte yaw;
    private byte pitch;
    private byte headYaw;
    private DataManager dataManager;
    private List<DataEntry<?>> metadata;

    @Override
    public void read(ByteBuf buf) {
        this.entityId = NetUtil.readVarInt(buf);
        this.uuid = NetUtil.readId(buf);
        this.type = NetUtil.readVarInt(buf);
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        // On the wire, yaw, pitch and head yaw come before the velocities, not in field
        // declaration order. write repeats this order exactly.
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.headYaw = buf.readByte();
        // Each velocity is a signed 16-bit short widened to int. write keeps only the low 16 bits,
        // so values outside -32768..32767 wrap.
        this.velocityX = buf.readShort();
        this.velocityY = buf.readShort();
        this.velocityZ = buf.readShort();
        // Metadata is read last, after every fixed-width field.
        this.metadata = DataManager.readEntries(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.entityId, buf);
        NetUtil.writeId(this.uuid, buf);
        NetUtil.writeVarInt(this.type, buf);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
        buf.writeByte(this.headYaw);
        buf.writeShort(this.velocityX);
        buf.writeShort(this.velocityY);
        buf.writeShort(this.velocityZ);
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

    public int getType() {
        return type;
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

    public int getVelocityX() {
        return velocityX;
    }

    public byte getHeadYaw() {
        return headYaw;
    }

    public int getVelocityY() {
        return velocityY;
    }

    public int getVelocityZ() {
        return velocityZ;
    }
}
