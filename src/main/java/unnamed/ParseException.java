/*
 * Checked exception that carries only a message and no cause.
 */
package unnamed;

/**
 * Text of the shader option language that can't be read.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
