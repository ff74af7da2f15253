/*
 * Receives a command's arguments as a variable-length string array to act on.
 */
package unnamed;

public interface CommandHandler {

	void execute(String... args);

}
