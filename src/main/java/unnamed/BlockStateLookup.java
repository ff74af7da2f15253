/*
 * Lays every valid state of every registered block out on a near-square grid, so that each state
 * appears at one world column. Only positive odd coordinates select a cell; every other position
 * yields air.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BlockStateLookup {
	private static final List<MutableBlockState> STATES = new ArrayList<>();
	private static final int stepX;
	private static final int stepZ;

	static {
		for (Block2 block : (Iterable<Block2>) BaseBlock.REGISTRY) {
			STATES.addAll(block.getStateDefinition().getValidStates());
		}
		// stepX is the ceiling of the square root of the state count, and stepZ is the number of
		// rows needed to hold all states; 10 states, for example, give stepX 4 and stepZ 3.
		stepX = MathHelper.ceil(MathHelper.sqrt((float) STATES.size()));
		stepZ = MathHelper.ceil(((float) STATES.size()) / stepX);
	}

	protected static final MutableBlockState defaultState = Blocks.AIR.getDefaultState();
	protected static final MutableBlockState fallbackState = Blocks.FALLBACK.getDefaultState();

	public static MutableBlockState getStateAt(int x, int z) {
		MutableBlockState result = defaultState;

		// only positive odd coordinates map onto the grid of all block states
		if (x > 0 && z > 0) {
			if (x % 2 == 0 || z % 2 == 0) {
				return result;
			}

			// For example, x 5 and z 3 give cell (2, 1) and index 2 * stepX + 1.
			int cellX = x / 2;
			int cellZ = z / 2;

			if (cellX <= stepX && cellZ <= stepZ) {
				int index = Math.abs(cellX * stepX + cellZ);

				// Cells past the last state, including the extra ones the <= bounds let through,
				// fall back to air.
				if (index < STATES.size()) {
					result = STATES.get(index);
				}
			}
		}

		return result;
	}
}
