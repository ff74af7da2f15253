/*
 * Carries a scale byte followed by exactly 256 color bytes, with no length prefix, to a
 * PlayPacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class MapPacket implements BufferedPacket {

    private byte scale;
    private byte[] colors;

    public MapPacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        this.scale = buf.readByte();
        // readBytes fills the whole 256-byte array and throws if fewer bytes are readable. write
        // sends colors as is, so it must hold 256 bytes for read to match.
        buf.readBytes(this.colors = new byte[256]);
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeByte(this.scale)
            .writeBytes(this.colors);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public byte getScale() {
        return this.scale;
    }

    public byte[] getColors() {
        return this.colors;
    }
}
