/*
 * Shared base for entity movement packets that handles only the var-int entity id. Subclasses call
 * super.read or super.write first and then add their own position, rotation and silent fields. Any
 * field a subclass never reads stays at zero or false. resolveEntity looks the id up in a World2.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class EntityMovementBase implements BufferedPacket {
    protected int entityId;
    protected int posX, posY, posZ;
    protected byte yaw, pitch;
    protected boolean silent;
    /**
     * The rotation subclasses set this to true in their constructors. It is never read from or
     * written to the buffer.
     */
    protected boolean active;

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public String toString() {
        return "Entity_" + super.toString();
    }

    public Entity2 resolveEntity(World2 world) {
        return world.getEntityById(entityId);
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getPosZ() {
        return posZ;
    }

    public byte getYaw() {
        return yaw;
    }

    public byte getPitch() {
        return pitch;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSilent() {
        return silent;
    }
}
