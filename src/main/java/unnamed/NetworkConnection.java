/*
 * Client connection lifecycle: connect builds the object, opens a PacketSink with a login
 * handshake and registers a login listener whose success callback, onLogin, records the profile
 * and installs the play listener. After that, the client thread calls processReceivedPackets each
 * tick to drain the sink's queue, send and sendPacket forward packets to the sink, and the player
 * list can be searched by id or by name.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The client's end of a connection to a server: it opens the connection and logs in with the
 * client's session, then holds what the play state shares (the player's profile, the player list)
 * and sends the client's packets.
 */
public class NetworkConnection {
    private final GameClient client;
    /**
     * Assigned once in connect; every send, the tick processing and closeChannel go through it.
     */
    private PacketSink sink;
    /**
     * Null until onLogin runs, that is, until the server accepts the login.
     */
    private GameProfile profile;
    /**
     * Players of the server's player list by id; the play listener keeps it.
     */
    public final Map<UUID, PlayerTextureHolder> playerInfoMap = new HashMap<>();

    private NetworkConnection(GameClient client) {
        this.client = client;
    }

    /**
     * Connects and logs in; once the server accepts the login, the play listener takes over.
     */
    @SuppressWarnings("unchecked")
    public static NetworkConnection connect(GameClient client, String host, int port) {
        NetworkConnection connection = new NetworkConnection(client);
        // The handshake context and the listener below both get onLogin, so either path to a
        // completed login ends in the same method.
        LoginAttempt context = new LoginAttempt(client.session, connection::onLogin);
        // The sink is assigned before the listener is sent, so onLogin finds it set when the login
        // completes.
        connection.sink = PacketSink.connect(host, port, new LoginHandshake(context, host, port));
        // the login's listener from the start, so that a failed connect reaches it too
        connection.sink.send(new ClientLoginListener(connection.sink, client.session, connection::onLogin));
        return connection;
    }

    /**
     * Runs on the connection's thread while the state switches to play, before the next packet.
     */
    private void onLogin(GameProfile profile) {
        this.profile = profile;
        // The play listener is installed by sending it through the sink, and it receives this
        // connection.
        sink.send(new ClientPlayListener(client, this));
    }

    public PacketSink getSink() {
        return sink;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public PlayerTextureHolder getPlayerInfo(UUID id) {
        return playerInfoMap.get(id);
    }

    public PlayerTextureHolder getPlayerInfo(String name) {
        // A linear scan with an exact, case-sensitive name match; it returns the first match in
        // the map's unspecified order, or null if none matches.
        for (PlayerTextureHolder info : playerInfoMap.values()) {
            if (info.getGameProfile().getName().equals(name)) return info;
        }
        return null;
    }

    public void send(BufferedPacket<?> packet) {
        sink.send(packet);
    }

    /**
     * The same as send; both forward the packet to the sink unchanged.
     */
    public void sendPacket(BufferedPacket<?> packet) {
        sink.send(packet);
    }

    /**
     * Called each tick on the client's thread.
     */
    public void processReceivedPackets() {
        // While connected, the queued packets are processed; otherwise flushQueue is called
        // instead.
        if (sink.isConnected()) {
            sink.processQueue();
        } else {
            sink.flushQueue();
        }
    }

    public void closeChannel(TextComponent2 reason) {
        sink.disconnect(reason);
    }
}
