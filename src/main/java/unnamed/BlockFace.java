/*
 * Matches a block id and metadata pair against one definition entry. matches checks the block id
 * first, then accepts any metadata when the list is empty, or only a listed value otherwise.
 * toString prints the id alone or as id:[list].
 */
package unnamed;

import java.util.Arrays;

/**
 * One entry of a block definition: a block id with the metadata values it covers (none listed means
 * every metadata), tagged with a face id.
 */
public final class BlockFace {
	private final int faceId;
	private final int blockId;
	private final int[] metadata;

	public BlockFace(int faceId, int blockId, int... metadata) {
		this.faceId = faceId;
		this.blockId = blockId;
		this.metadata = metadata;
	}

	public int getFaceId() {
		return this.faceId;
	}

	public boolean matches(int blockId, int metadata) {
		if (blockId != this.blockId) {
			return false;
		}
		if (this.metadata.length == 0) {
			return true;
		}
		// Linear scan; with metadata {2, 5}, matches(id, 5) is true and matches(id, 3) is false.
		for (int meta : this.metadata) {
			if (meta == metadata) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return this.blockId + (this.metadata.length == 0 ? "" : ":" + Arrays.toString(this.metadata));
	}
}
