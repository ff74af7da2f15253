/*
 * Immutable pair of a version name and a protocol number, fixed in the constructor and read by
 * ServerVersionSerializer.
 */
package unnamed;

public class ServerVersion {

    private final String name;
    private final int protocol;

    public ServerVersion(String name, int protocol) {
        this.name = name;
        this.protocol = protocol;
    }

    public String getName() {
        return name;
    }

    public int getProtocol() {
        return protocol;
    }

}
