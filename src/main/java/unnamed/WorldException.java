/*
 * Checked exception that carries only a message.
 */
package unnamed;

public final class WorldException extends Exception {

    public WorldException(String message) {
        super(message);
    }
}
