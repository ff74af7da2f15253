/*
 * Movement packet carrying both position and rotation. Each constructor sets both flags, and the
 * three doubles and two floats are handled before MovementPacket's own fields on read and write.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class PositionLookPacket extends MovementPacket {

    public PositionLookPacket() {
        hasPosition = true;
        hasRotation = true;
    }

    public PositionLookPacket(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        hasRotation = true;
        hasPosition = true;
    }

    @Override
    public void read(ByteBuf buf) {
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        yaw = buf.readFloat();
        pitch = buf.readFloat();
        super.read(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        // Three doubles and two floats use 32 of the 33 bytes reserved here, and reserving up
        // front avoids growing the buffer between writes.
        buf.ensureWritable(33);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);
        super.write(buf);
    }

}
