/*
 * Assigns increasing integer ids to block states, by identity, the first time each state is seen,
 * and looks states back up by id. getOrAssignId draws new ids from a counter, while put stores a
 * given id and leaves the counter unchanged. getState substitutes air for any id that has no
 * state.
 */
package unnamed;

import java.util.Iterator;

final class StateIdRegistry implements Iterable<MutableBlockState> {
	public static final MutableBlockState DEFAULT_STATE = Blocks.AIR.getDefaultState();
	final IdentityIdMap map = new IdentityIdMap(16);
	private int nextId;

	public int getOrAssignId(MutableBlockState state) {
		int id = map.indexOf(state);
		if (id == -1) {
			id = nextId++;
			map.put(state, id);
		}
		return id;
	}

	public MutableBlockState getState(int id) {
		MutableBlockState state = (MutableBlockState) map.get(id);
		return state == null ? DEFAULT_STATE : state;
	}

	@Override
	public Iterator<MutableBlockState> iterator() {
		return (Iterator) map.iterator();
	}

	public void put(MutableBlockState state, int id) {
		map.put(state, id);
	}
}
