/*
 * Wraps a single ResourcePackStatus, encoded and decoded with NetUtil's enum helpers against
 * ResourcePackStatus.VALUES, and hands it to a GamePacketHandler through accept.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class ResourcePackStatusPacket implements BufferedPacket {

    private ResourcePackStatus status;

    public ResourcePackStatusPacket() {
    }

    public ResourcePackStatusPacket(ResourcePackStatus status) {
        this.status = status;
    }

    @Override
    public void read(ByteBuf buf) {
        status = (ResourcePackStatus) NetUtil.readEnum(ResourcePackStatus.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(status, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

}
