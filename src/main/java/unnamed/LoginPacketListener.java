/*
 * Receives the two login packets, login start and encryption response.
 */
package unnamed;

public interface LoginPacketListener extends ClientPacketListener2 {
    void handle(LoginStartPacket packet);

    void handle(EncryptionResponsePacket packet);
}
