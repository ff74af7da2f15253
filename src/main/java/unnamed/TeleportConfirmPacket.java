/*
 * Carries one teleport id, encoded as a NetUtil varint. accept passes the packet to a
 * LoginPacketHandler through handle, the same way LoginEncryptionPacket does.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class TeleportConfirmPacket implements BufferedPacket {

    private int teleportId;

    /**
     * Leaves teleportId at 0 until read runs.
     */
    public TeleportConfirmPacket() {
    }

    public TeleportConfirmPacket(int teleportId) {
        this.teleportId = teleportId;
    }

    @Override
    public void read(ByteBuf buf) {
        this.teleportId = NetUtil.readVarInt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.teleportId, buf);
    }

    @Override
    public void accept(LoginPacketHandler listener) {
        listener.handle(this);
    }

    public int getTeleportId() {
        return this.teleportId;
    }
}
