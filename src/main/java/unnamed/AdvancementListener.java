package unnamed;

/**
 * Receives a chat type with a text component to show.
 */
public interface AdvancementListener {
	void handle(ChatType type, TextComponent2 component);
}
