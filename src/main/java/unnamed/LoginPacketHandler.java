/*
 * Login-phase packet types a client listener must handle; each packet's accept calls the overload
 * for its own type.
 */
package unnamed;

/**
 * One overload per packet type. Each packet's handle calls its match.
 */
public interface LoginPacketHandler extends ClientPacketListener2 {
    void handle(LoginEncryptionPacket packet);

    void handle(LoginSuccessPacket packet);

    void handle(LoginDisconnectPacket packet);

    void handle(TeleportConfirmPacket packet);
}
