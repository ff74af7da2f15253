/*
 * Reads and writes the opening handshake in a fixed order: protocol version as a VarInt, hostname
 * as UTF-8, port as two bytes, then next connection state as a VarInt. handle passes the packet to
 * a HandshakeListener.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class HandshakePacket implements BufferedPacket {
    private int protocolVersion;
    private String hostname;
    private int port;
    private ConnectionState nextState;

    public HandshakePacket() {
    }

    public HandshakePacket(String hostname, int port, ConnectionState nextState) {
        // Packets built here carry version 340; a packet built with no arguments keeps 0 until
        // read fills it.
        this.protocolVersion = 340;
        this.hostname = hostname;
        this.port = port;
        this.nextState = nextState;
    }

    @Override
    public void read(ByteBuf buf) {
        protocolVersion = NetUtil.readVarInt(buf);
        hostname = NetUtil.readUtf8(buf);
        // The port is read back unsigned although it is written with writeShort, so 65535 goes out
        // as bytes FF FF and comes back as 65535, not -1.
        port = buf.readUnsignedShort();
        nextState = ConnectionState.fromId(NetUtil.readVarInt(buf));
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(protocolVersion, buf);
        NetUtil.writeUtf8(hostname, buf);
        buf.writeShort(port);
        NetUtil.writeVarInt(nextState.getId(), buf);
    }

    @Override
    public void handle(HandshakeListener listener) {
        listener.handle(this);
    }

    /**
     * @return Packet next state.
     */
    public ConnectionState getNextState() {
        return nextState;
    }

    /**
     * @return Protocol version of the client that wants to connect.
     */
    public int getProtocolVersion() {
        return protocolVersion;
    }
}
