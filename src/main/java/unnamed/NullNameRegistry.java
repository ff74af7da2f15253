/*
 * Registry variant whose lookups and insertions match the base class, but whose nextId always
 * returns 0 and advances no counters.
 */
package unnamed;

public final class NullNameRegistry extends NameRegistry {

	@Override
	public ToggleOption getEntry(Class<? extends ToggleOption> type, String name) {
		return this.names.get(name);
	}

	@Override
	public void putEntry(String name, ToggleOption entry) {
		this.names.put(name, entry);
	}

	@Override
	public int nextId(String name) {
		return 0;
	}
}
