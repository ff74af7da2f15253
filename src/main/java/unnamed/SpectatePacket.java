/*
 * Carries one target UUID, read and written with NetUtil's id helpers and handed to a
 * GamePacketHandler through accept.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public final class SpectatePacket implements BufferedPacket {

    private UUID targetId;

    public SpectatePacket() {
    }

    public SpectatePacket(UUID targetId) {
        this.targetId = targetId;
    }

    @Override
    public void read(ByteBuf buf) {
        targetId = NetUtil.readId(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeId(targetId, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

}
