/*
 * Holds an immutable host and port pair.
 */
package unnamed;

/**
 * The host and port a ping goes to.
 */
public class ServerInfo {
    private final String host;
    private final int port;

    public ServerInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }
}
