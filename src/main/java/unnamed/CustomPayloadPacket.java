/*
 * Carries a channel name and raw payload bytes. read takes the channel, then every remaining
 * readable byte as payload, so this packet must be the last data in the buffer. accept releases
 * the payload once the handler's visit returns.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

public final class CustomPayloadPacket implements BufferedPacket {

    private String channel;
    private ByteBuf payload;

    public CustomPayloadPacket() {
    }

    public CustomPayloadPacket(String channel, ByteBuf payload) {
        this.channel = channel;
        this.payload = payload;
        // writerIndex counts every byte ever written to payload, including bytes already read.
        if( payload.writerIndex() > Short.MAX_VALUE ) { // Packet is too long
            throw new IllegalArgumentException("Payload may not be larger than 32767 bytes");
        }
    }

    public CustomPayloadPacket(String channel, PacketBuffer payload) {
        this(channel, (ByteBuf) payload);
    }

    @Override
    public void read(ByteBuf buf) {
        this.channel = NetUtil.readUtf8(buf);
        int len = buf.readableBytes();
        if( len < 0 || len > Short.MAX_VALUE ) { // Packet is too long
            // sneakyThrow never returns. The throw keyword only lets the compiler treat this line
            // as the end of the method.
            throw sneakyThrow(new IOException("Payload may not be larger than 32767 bytes"));
        }
        // readBytes(len) copies the bytes into a newly allocated buffer.
        this.payload = new PacketBuffer(buf.readBytes(len));
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(this.channel, buf);
        // writeBytes moves payload's reader index past the bytes it transfers.
        buf.writeBytes(this.payload);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
        if( this.payload != null ) {
            // The payload is released right after dispatch, so the handler has to use it inside
            // visit, not afterwards.
            this.payload.release();
        }
    }

    public String getChannel() {
        return this.channel;
    }

    public PacketBuffer getData() {
        return new PacketBuffer(this.payload);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
