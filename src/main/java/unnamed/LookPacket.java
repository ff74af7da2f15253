/*
 * Rotation-only movement packet: each constructor sets hasRotation, and yaw and pitch are handled
 * before the fields MovementPacket itself reads and writes.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class LookPacket extends MovementPacket {

    public LookPacket() {
        hasRotation = true;
    }

    public LookPacket(float yaw, float pitch, boolean onGround) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        hasRotation = true;
    }

    @Override
    public void read(ByteBuf buf) {
        yaw = buf.readFloat();
        pitch = buf.readFloat();
        super.read(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        // The buffer grows once up front, so the two floats and what super.write adds need no
        // resizing within the first 9 bytes.
        buf.ensureWritable(9);
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);
        super.write(buf);
    }

}
