/*
 * Decodes and encodes an object spawn message and dispatches it to a PlayPacketHandler. Unlike the
 * living-entity spawn, type is a single byte placed right after the UUID, and an int data value
 * sits between the angles and the velocities. The setters for the velocities and data let those
 * fields change between a read and a later write.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class SpawnObjectPacket implements BufferedPacket {

    private int entityId;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private int velocityX;
    private int velocityY;
    private int velocityZ;
    /**
     * pitch and yaw are ints here but travel as single bytes. Because readByte sign-extends, a
     * value written as 200 reads back as -56.
     */
    private int pitch;
    private int yaw;
    private int type;
    private int data;

    @Override
    public void read(ByteBuf buf) {
        this.entityId = NetUtil.readVarInt(buf);
        this.uuid = NetUtil.readId(buf);
        // type is also a signed byte, so only values in -128..127 come back unchanged.
        this.type = buf.readByte();
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.pitch = buf.readByte();
        this.yaw = buf.readByte();
        // data is a full 4-byte int, the only field of that width in this message.
        this.data = buf.readInt();
        // Each velocity is a signed short. A value set above 32767, such as 40000, is written as
        // its low 16 bits and reads back as -25536.
        this.velocityX = buf.readShort();
        this.velocityY = buf.readShort();
        this.velocityZ = buf.readShort();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.entityId, buf);
        NetUtil.writeId(this.uuid, buf);
        buf.writeByte(this.type);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeByte(this.pitch);
        buf.writeByte(this.yaw);
        buf.writeInt(this.data);
        buf.writeShort(this.velocityX);
        buf.writeShort(this.velocityY);
        buf.writeShort(this.velocityZ);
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

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getVelocityX() {
        return velocityX;
    }

    public int getVelocityY() {
        return velocityY;
    }

    public int getVelocityZ() {
        return velocityZ;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getType() {
        return type;
    }

    public int getData() {
        return data;
    }

    public void setVelocityX(int velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(int velocityY) {
        this.velocityY = velocityY;
    }

    public void setVelocityZ(int velocityZ) {
        this.velocityZ = velocityZ;
    }

    public void setData(int data) {
        this.data = data;
    }
}
