/*
 * Carries a position as three doubles plus a yaw and pitch as floats. The values are copied from
 * an entity's position and rotation fields, or read from a buffer in the same order write emits
 * them.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class VehicleMovePacket implements BufferedPacket {

    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public VehicleMovePacket() {
    }

    /**
     * Takes a snapshot at construction, so later movement of the entity does not change this
     * packet.
     */
    public VehicleMovePacket(Entity2 entity) {
        x = entity.posX;
        y = entity.posY;
        z = entity.posZ;
        yaw = entity.rotationYaw;
        pitch = entity.rotationPitch;
    }

    @Override
    public void read(ByteBuf buf) {
        // Reads 32 bytes in write's order: three 8-byte doubles, then two 4-byte floats.
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        yaw = buf.readFloat();
        pitch = buf.readFloat();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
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

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

}
