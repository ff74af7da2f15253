/*
 * Pairs a chunk position with one block's position packed into a short, plus the block state at
 * that spot. The accessors unpack the short into local coordinates, either one at a time or
 * through the chunk position.
 */
package unnamed;

public final class BlockChange {
	private final ChunkPos chunkPos;
	private final short packedPosition;
	private final MutableBlockState state;

	public BlockChange(ChunkPos chunkPosition, short position, MutableBlockState state) {
		this.chunkPos = chunkPosition;
		this.packedPosition = position;
		this.state = state;
	}

	public BlockChange(ChunkPos chunkPosition, short position, ChunkColumn chunk) {
		this.chunkPos = chunkPosition;
		this.packedPosition = position;
		// The fields must be assigned before this call, because getPosition reads chunkPos and
		// packedPosition.
		this.state = chunk.blockStateAt(getPosition());
	}

	// packed layout: x in bits 12-15, z in bits 8-11, y in bits 0-7
	public BlockVector getPosition() {
		// Example: packed 0x3A40 gives x = 3, z = 10 and y = 64. Masking with 15 after the shift
		// also strips the sign bits that a negative short brings when x is 8 or more.
		return this.chunkPos.getBlockPos((this.packedPosition >> 12) & 15, this.packedPosition & 255, (this.packedPosition >> 8) & 15);
	}

	public int getLocalX() {
		return this.chunkPos.getBlockX((this.packedPosition >> 12) & 15);
	}

	public int getLocalY() {
		// Returns the raw 0–255 y without going through chunkPos, unlike the x and z getters.
		return this.packedPosition & 255;
	}

	public int getLocalZ() {
		return this.chunkPos.getBlockZ((this.packedPosition >> 8) & 15);
	}

	public short getPackedPosition() {
		return this.packedPosition;
	}

	public MutableBlockState getState() {
		return this.state;
	}
}
