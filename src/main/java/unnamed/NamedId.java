/*
 * Immutable pairing of an int id with a name string.
 */
package unnamed;

public final class NamedId {
    public final int id;
    public final String name;

    public NamedId(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
