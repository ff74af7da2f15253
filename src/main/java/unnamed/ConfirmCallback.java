/*
 * Receives the yes or no answer of a confirm screen, with its id.
 */
package unnamed;

public interface ConfirmCallback
{
	void confirmClicked(boolean result, int id);
}
