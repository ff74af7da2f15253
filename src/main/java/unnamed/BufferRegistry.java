/*
 * Keeps every buffer state in creation order and by name, so a state's index is its list position
 * and a name lookup returns the latest state added under that name. A root NONE state is made
 * first and becomes the parent of composite and deferred states, while gbuffer and shadow states
 * take a parent from the caller.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Map;

public final class BufferRegistry {

	private final Map<String, BufferState2> byName = new Object2ReferenceOpenHashMap<>();
	private final List<BufferState2> all = new ReferenceArrayList<>();

	/**
	 * Must stay below byName and all, since field initializers run in declaration order; it always
	 * gets index 0.
	 */
	private final BufferState2 none = this.addBufferRaw("", ProgramStage.NONE, true);

	/**
	 * The index is read before the add, so it matches the list slot; a repeated name adds a second
	 * list entry but replaces the map entry.
	 */
	public BufferState2 addBuffer(String name, ProgramStage type, BufferState2 parent) {
		int index = this.all.size();
		var built = new BufferState2(index, name, type, parent);
		this.all.add(built);
		this.byName.put(name, built);
		return built;
	}

	/**
	 * With root true the state is its own parent, which ends the parent walk in getRealName.
	 */
	private BufferState2 addBufferRaw(String name, ProgramStage type, boolean root) {
		int index = this.all.size();
		var built = new BufferState2(index, name, type, root);
		this.all.add(built);
		this.byName.put(name, built);
		return built;
	}

	public BufferState2 addGBuffer(String name, BufferState2 parent) {
		return this.addBuffer(name, ProgramStage.GBUFFERS, parent);
	}

	public BufferState2 addComposite(String name) {
		return this.addBuffer(name, ProgramStage.COMPOSITE, this.none);
	}

	public BufferState2 addDeferred(String name) {
		return this.addBuffer(name, ProgramStage.DEFERRED, this.none);
	}

	public BufferState2 addShadow(String name, BufferState2 parent) {
		return this.addBuffer(name, ProgramStage.SHADOW, parent);
	}

	public BufferState2 addNone(String name) {
		return this.addBufferRaw(name, ProgramStage.NONE, true);
	}

	/**
	 * The names are name, name1, name2 and so on, so "c" with count 3 gives c, c1, c2; a count of
	 * 0 returns an empty array.
	 */
	public BufferState2[] addComposites(String name, int count) {
		var buffers = new BufferState2[count];
		for (int i = 0; i < count; ++i) {
			buffers[i] = this.addComposite(i == 0 ? name : name + i);
		}
		return buffers;
	}

	public BufferState2[] addDeferreds(String name, int count) {
		var buffers = new BufferState2[count];
		for (int i = 0; i < count; ++i) {
			buffers[i] = this.addDeferred(i == 0 ? name : name + i);
		}
		return buffers;
	}

	public BufferState2 getNone() {
		return this.none;
	}

	public int size() {
		return this.all.size();
	}

	public BufferState2 get(String name) {
		return name == null ? null : this.byName.get(name);
	}

	public String[] getNames() {
		var all = this.all;
		var names = new String[all.size()];
		for (int i = 0; i < names.length; ++i) {
			names[i] = all.get(i).getName();
		}
		return names;
	}

	public BufferState2[] toArray() {
		return this.all.toArray(new BufferState2[0]);
	}

	@Override
	public String toString() {
		return this.all.toString();
	}
}
