/*
 * Keeps one shared, ordered list of binding groups; register appends each group whole in call
 * order, and readers walk the public field directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The key bindings mods add, in the groups they were added in; the controls list shows the ones
 * not yet bound to a key.
 */
public final class CustomBindings {
	public static final CustomBindings INSTANCE = new CustomBindings();

	public final List<List<CustomBinding>> groups = new ArrayList<>();

	private CustomBindings() {
	}

	/** Adds one mod's bindings as a group. */
	public void register(List<CustomBinding> group) {
		this.groups.add(group);
	}
}
