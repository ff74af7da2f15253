/*
 * Receives a decoded handshake packet so the listener can act on it.
 */
package unnamed;

public interface HandshakeListener extends ClientPacketListener2 {
    void handle(HandshakePacket packet);
}
