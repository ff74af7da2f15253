/*
 * Movement packet with both position deltas and rotation. It carries the id, three shorts, the yaw
 * and pitch bytes, and then the silent flag, read and written in that order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class EntityRelativeMoveRotation extends EntityMovementBase {

    public EntityRelativeMoveRotation() {
        // The active flag is fixed by the packet type and does not travel on the wire.
        active = true;
    }

    @Override
    public void read(ByteBuf buf) {
        super.read(buf);
        posX = buf.readShort();
        posY = buf.readShort();
        posZ = buf.readShort();
        yaw = buf.readByte();
        pitch = buf.readByte();
        silent = buf.readBoolean();
    }

    @Override
    public void write(ByteBuf buf) {
        super.write(buf);
        buf.writeShort(posX);
        buf.writeShort(posY);
        buf.writeShort(posZ);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        buf.writeBoolean(silent);
    }
}
