/*
 * Exposes, as a network handler, the listener currently receiving a connection's packets.
 */
package unnamed;

import dev.xdark.clientapi.network.NetHandler;

/**
 * Network handler that stands for the listener of a connection's current state.
 */
public interface PacketListenerHolder extends NetHandler {
    ClientPacketListener2 getListener();
}
