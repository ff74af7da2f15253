/*
 * Holds one server-list entry's ping result: address is fixed at construction, the other fields
 * are left public for callers to fill, and ping stays -1 until a round trip is measured.
 */
package unnamed;

/**
 * A server of the server list and what its last ping found: the status line (MOTD, or why the
 * ping failed), the player count, the version and the round trip in milliseconds (-1 unknown).
 */
public class PingResponse {
    /**
     * "host" or "host:port".
     */
    public final String address;
    public String statusText;
    public String playerCount;
    public String version;
    public long ping = -1L;

    public PingResponse(String address) {
        this.address = address;
    }
}
