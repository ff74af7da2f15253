/*
 * Sits behind LoginPacketHandler and holds three things: the sink it acts through, the session
 * used only for logging, and a callback that receives the profile on success. Each handler turns
 * one login packet into calls on the sink. handlePacket covers a connection that ends before any
 * success.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.function.Consumer;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's listener of the login state: answers the server's key exchange and turns on
 * encryption, turns on compression, and on success switches the connection to the play state.
 * Login packets are handled on the connection's thread, so each change applies before the next
 * packet is read.
 */
public class ClientLoginListener implements LoginPacketHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    private final PacketSink sink;
    private final GameSession session;
    private final Consumer<GameProfile> onLogin;

    public ClientLoginListener(PacketSink sink, GameSession session, Consumer<GameProfile> onLogin) {
        this.sink = sink;
        this.session = session;
        this.onLogin = onLogin;
    }

    /**
     * Encryption request: a fresh shared key goes back encrypted with the server's public key, and
     * once it is sent both directions are encrypted with it.
     */
    @Override
    public void handle(LoginEncryptionPacket packet) {
        // A new key is generated for every encryption request.
        SecretKey key = CryptoUtil.generateAesKey();
        // Encryption is turned on in the send callback, so the response itself goes out in the
        // clear, as the server must read it before it knows the key.
        sink.send(new EncryptionResponsePacket(key, packet.getPublicKey(), packet.getVerifyToken()), future -> sink.enableEncryption(key));
    }

    /**
     * Login success.
     */
    @Override
    public void handle(LoginSuccessPacket packet) {
        GameProfile profile = packet.getProfile();
        LOGGER.info("Logged in as {} ({})", profile.getName(), session.getUsername());
        // The state switches before onLogin runs, so whatever onLogin sets up already sees the
        // play state.
        sink.setState(ConnectionState.PLAY);
        onLogin.accept(profile);
    }

    /**
     * Disconnect during login.
     */
    @Override
    public void handle(LoginDisconnectPacket packet) {
        sink.disconnect(packet.getReason());
    }

    /**
     * Set compression: the packet's one VarInt is the threshold.
     */
    @Override
    public void handle(TeleportConfirmPacket packet) {
        sink.setCompressionThreshold(packet.getTeleportId());
    }

    /**
     * The connection ended before play (a refused login or a failed connect); called on the
     * client's thread, which drops the connection and shows why.
     */
    @Override
    public void handlePacket(TextComponent2 reason) {
        LOGGER.info("Disconnected while logging in: {}", reason);
        GameClient client = GameClient.getInstance();
        // Any loaded world is cleared before the failure screen replaces the current one.
        client.loadWorld(null);
        client.displayGuiScreen(new GuiMessageScreen(LanguageHelper.formatMessage("connect.failed"), reason.getFormattedText()));
    }
}
