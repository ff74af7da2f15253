package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which key bindings share a key, for the controls screen: conflicts maps each binding's name to
 * the group of bindings on its key (active while the group has more than one), categories maps a
 * category name to its bindings. Both follow the client's bindings: a lookup rebuilds them when a
 * key code changed since the last one.
 */
public final class KeyConflictRegistry {
	public static final KeyConflictRegistry instance = new KeyConflictRegistry();

	public final Map<String, KeyConflict> conflicts = new HashMap<String, KeyConflict>() {
		@Override
		public KeyConflict get(Object key) {
			refresh();
			return super.get(key);
		}
	};
	public final Map<String, KeyCategory> categories = new HashMap<String, KeyCategory>() {
		@Override
		public KeyCategory get(Object key) {
			refresh();
			return super.get(key);
		}
	};
	private int lastSignature;
	private boolean built;

	private KeyConflictRegistry() {
	}

	private void refresh() {
		GameClient client = GameClient.getInstance();
		if (client == null || client.gameSettings == null) {
			return;
		}
		KeyBinding[] bindings = client.gameSettings.keyBindings;
		int signature = 1;
		for (KeyBinding binding : bindings) {
			signature = 31 * signature + binding.getKeyCode();
		}
		if (this.built && signature == this.lastSignature) {
			return;
		}
		this.built = true;
		this.lastSignature = signature;
		this.conflicts.clear();
		this.categories.clear();
		Map<Integer, KeyConflict> byCode = new HashMap<>();
		List<KeyConflict> groups = new ArrayList<>();
		for (KeyBinding binding : bindings) {
			KeyConflict conflict = binding.getKeyCode() == 0 ? null : byCode.get(binding.getKeyCode());
			if (conflict == null) {
				conflict = new KeyConflict(GameSettings.getKeyDisplayString(binding.getKeyCode()));
				if (binding.getKeyCode() != 0) {
					byCode.put(binding.getKeyCode(), conflict);
				}
				groups.add(conflict);
			}
			conflict.bindings.add(binding);
			this.conflicts.put(binding.getName(), conflict);
			KeyCategory category = this.categories.computeIfAbsent(binding.getCategory(), KeyCategory::new);
			category.bindings.add(binding);
		}
		for (KeyConflict conflict : groups) {
			conflict.active = conflict.bindings.size() > 1;
		}
	}
}
