/*
 * Something that is advanced by one step each time tick is called.
 */
package unnamed;

public interface Tickable {
    void tick();
}
