/*
 * Wraps a snapshot of a state table. ForwardingTable sends every Table call to delegate(), and the
 * Guava immutable copy rejects changes by throwing UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.ForwardingTable;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;

/**
 * Read-only copy of a state's neighbour table (property, value) -> state.
 */
final class ImmutableStateTable extends ForwardingTable<StateProperty<?>, Comparable<?>, MutableBlockState> {
	private final Table<StateProperty<?>, Comparable<?>, MutableBlockState> table;

	ImmutableStateTable(Table<StateProperty<?>, Comparable<?>, MutableBlockState> table) {
		// copyOf takes a snapshot, so later changes to the passed table do not show here.
		this.table = ImmutableTable.copyOf(table);
	}

	@Override
	protected Table<StateProperty<?>, Comparable<?>, MutableBlockState> delegate() {
		return this.table;
	}
}
