/*
 * Maps names to ToggleOption entries and hands out sequential ids per name. Subclasses reach the
 * names map directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NameRegistry {
    protected Map<String, ToggleOption> names = new HashMap<>();
    private final Map<String, Short> counters = new HashMap<>();

	/**
	 * Looks up by name alone; the type argument is not consulted.
	 */
	public ToggleOption getEntry(Class<? extends ToggleOption> type, String name) {
		return this.names.get(name);
	}

	public void putEntry(String name, ToggleOption entry) {
		this.names.put(name, entry);
	}

	/**
	 * The first call for a name returns 0, and later calls return 1, 2 and so on. The counter is a
	 * short, so after 32767 the next id wraps to -32768.
	 */
	public int nextId(String name) {
		Short counter = this.counters.get(name);
		if (counter == null) {
			counter = (short) 0;
		} else {
			counter = (short)(counter + 1);
		}

		this.counters.put(name, counter);
		return counter;
	}
}
