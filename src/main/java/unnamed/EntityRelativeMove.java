/*
 * Movement packet with position deltas only. After the id come three shorts and a silent flag, and
 * yaw, pitch and active keep their defaults.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class EntityRelativeMove extends EntityMovementBase {
    @Override
    public void read(ByteBuf buf) {
        super.read(buf);
        posX = buf.readShort();
        posY = buf.readShort();
        posZ = buf.readShort();
        silent = buf.readBoolean();
    }

    @Override
    public void write(ByteBuf buf) {
        super.write(buf);
        // The values are held in int fields but sent as shorts, so only their low 16 bits are
        // written.
        buf.writeShort(posX);
        buf.writeShort(posY);
        buf.writeShort(posZ);
        buf.writeBoolean(silent);
    }
}
