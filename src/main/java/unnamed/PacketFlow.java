package unnamed;

import dev.xdark.clientapi.network.PacketDirection;

/**
 * Direction a packet travels between client and server.
 */
public enum PacketFlow implements PacketDirection {
    /**
     * Runs on a server. Sent from the client.
     */
    SERVERBOUND,
    /**
     * Runs on a client. Sent from the server.
     */
    CLIENTBOUND
}
