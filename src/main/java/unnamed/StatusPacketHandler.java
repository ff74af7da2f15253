/*
 * Handler for the status response and the timestamp reply; StatusQuerySession's StatusListener
 * implements both callbacks.
 */
package unnamed;

/**
 * Callbacks for the packets whose handle method takes this handler. Each packet type calls one
 * method.
 */
public interface StatusPacketHandler extends ClientPacketListener2 {
    void handleComponent(StatusResponsePacket packet);

    void handleTimestamp(TimestampPacket packet);
}
