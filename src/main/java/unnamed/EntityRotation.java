/*
 * Rotation-only movement packet. After the id come yaw, pitch and the silent flag, and the
 * position fields stay zero.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class EntityRotation extends EntityMovementBase {

    public EntityRotation() {
        // The active flag is fixed by the packet type and is not read from the buffer.
        active = true;
    }

    @Override
    public void read(ByteBuf buf) {
        super.read(buf);
        yaw = buf.readByte();
        pitch = buf.readByte();
        silent = buf.readBoolean();
    }

    @Override
    public void write(ByteBuf buf) {
        super.write(buf);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        buf.writeBoolean(silent);
    }
}
