/*
 * Holds a key and a value string for the play handler, and accept passes the packet to
 * handler.visit. Neither field has a setter, so only read fills them, and the getters return null
 * before that.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Two UTF-8 strings, key then value. Swapping the order in read or write would swap the two fields
 * on the other side.
 */
public class ResourcePackSendPacket implements BufferedPacket {

    private String key;
    private String value;

    @Override
    public void read(ByteBuf buf) {
        key = NetUtil.readUtf8(buf);
        value = NetUtil.readUtf8(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(key, buf);
        NetUtil.writeUtf8(value, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
