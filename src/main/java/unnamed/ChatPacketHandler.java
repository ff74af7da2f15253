package unnamed;

/**
 * Callbacks for the packets whose handle method takes this handler. Each packet type calls one
 * method.
 */
public interface ChatPacketHandler extends ClientPacketListener2 {
    void handleComponent(ComponentPacket packet);

    void handleTimestamp(TimestampPacket packet);
}
