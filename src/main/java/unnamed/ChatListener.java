/*
 * Single-method interface, so a lambda can implement it.
 */
package unnamed;

/**
 * Receives a chat type with a text component to show.
 */
public interface ChatListener {
	void handle(ChatType type, TextComponent2 component);
}
