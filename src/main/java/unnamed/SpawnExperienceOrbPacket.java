/*
 * Carries an experience orb spawn: a VarInt entity id, three doubles for position and a 16-bit
 * count. read and write handle these in that order, and accept passes the packet to a
 * PlayPacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SpawnExperienceOrbPacket implements BufferedPacket {

    private int entityId;
    private double x;
    private double y;
    private double z;
    private int count;

    @Override
    public void read(ByteBuf buf) {
        // The position here is full doubles, unlike the ints scaled by 8 in SoundEffectPacket.
        this.entityId = NetUtil.readVarInt(buf);
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        // The short is signed and sign-extended into the int, while writeShort keeps only the low
        // 16 bits. A count of 40000 is therefore written as 0x9C40 and read back as -25536.
        this.count = buf.readShort();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.entityId, buf);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeShort(this.count);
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

    public int getCount() {
        return count;
    }
}
