/*
 * A client listener that receives the two ping packets: the long-carrying ping and the empty
 * request.
 */
package unnamed;

public interface PingPacketHandler extends ClientPacketListener2 {
    void handlePing(PingPacket3 packet);

    void handlePingRequest(PingRequestPacket packet);
}
