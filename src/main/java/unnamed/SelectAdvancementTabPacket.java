/*
 * Carries an optional advancement tab id, sent as a presence flag followed by the id's text when
 * present.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SelectAdvancementTabPacket implements BufferedPacket {

    private NamespacedId message;

    @Override
    public void accept(PlayPacketHandler handler) {
        // Dispatches to the handler's visit overload for this packet type.
        handler.visit(this);
    }

    /**
     * Reads the raw packet data from the data stream.
     *
     * @param buf buffer to read from.
     */
    @Override
    public void read(ByteBuf buf) {
        // A leading boolean says whether a message follows. When it is false, message stays null.
        if (buf.readBoolean()) {
            this.message = new NamespacedId(NetUtil.readUtf8(buf));
        }
    }

    /**
     * Writes the raw packet data to the data stream.
     *
     * @param buf buffer to write to.
     */
    @Override
    public void write(ByteBuf buf) {
        // A null message writes only the false flag and nothing after it.
        buf.writeBoolean(this.message != null);
        if (this.message != null) {
            PacketBuffer.writeTextComponent(message, buf);
        }
    }

    /**
     * Null whenever the packet was read with a false flag.
     */
    public NamespacedId getTabId() {
        return message;
    }
}
