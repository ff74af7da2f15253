/*
 * Mutable holder for one client's session state: a connection value, the current packet handler, a
 * version value and a disconnect reason, each behind a plain getter and setter with no checks or
 * synchronization.
 */
package unnamed;

public final class ClientSession {
    private TextComponent2 connection;
    private ClientPacketListener2 stateHandler;
    private ServerVersion listener;
    /**
     * Null until setDisconnectReason is called; the getter returns whatever was set last.
     */
    private String disconnectReason;

    public TextComponent2 getConnection() {
        return this.connection;
    }

    public void setConnection(TextComponent2 connection) {
        this.connection = connection;
    }

    public ClientPacketListener2 getStateHandler() {
        return this.stateHandler;
    }

    public void setStateHandler(ClientPacketListener2 packetListener) {
        this.stateHandler = packetListener;
    }

    public ServerVersion getListener() {
        return this.listener;
    }

    public void setListener(ServerVersion disconnectionAwarePacketListener) {
        this.listener = disconnectionAwarePacketListener;
    }

    public void setDisconnectReason(String disconnectReason) {
        this.disconnectReason = disconnectReason;
    }

    public String getDisconnectReason() {
        return disconnectReason;
    }
}
