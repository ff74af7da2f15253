/*
 * Resolves a block id and metadata pair to a definition id by scanning DEFINITIONS in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a block id and metadata to the id of the first block definition that covers them.
 */
public final class StateRemap {
	static final List<BlockDefinition> DEFINITIONS = new ArrayList<>();

	private StateRemap() {
	}

	/**
	 * Returns -1 when no definition covers the pair.
	 */
	public static int remap(int blockId, int metadata) {
		// The first match wins, so definitions earlier in the list shadow later ones that cover
		// the same pair.
		for (BlockDefinition definition : DEFINITIONS) {
			if (definition.anyFaceMatches(blockId, metadata)) {
				return definition.getId();
			}
		}
		return -1;
	}
}
