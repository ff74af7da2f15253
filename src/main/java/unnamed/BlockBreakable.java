/*
 * Base block that is never opaque and whose canPlaceAt checks the neighbor on the given side
 * before deferring to the parent class. The canAttachToBlocks flag chosen at construction decides
 * whether it may sit against another block of the same kind.
 */
package unnamed;

public class BlockBreakable extends BaseBlock {

	private final boolean canAttachToBlocks;

	protected BlockBreakable(BlockMaterial material, boolean canAttachToBlocks) {
		this(material, canAttachToBlocks, material.getMapColorEntry());
	}

	protected BlockBreakable(BlockMaterial material, boolean canAttachToBlocks, MapColorEntry mapColor) {
		super(material, mapColor);
		this.canAttachToBlocks = canAttachToBlocks;
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		return false;
	}

	protected boolean shouldConnect() {
		return false;
	}

	@Override
	public boolean canPlaceAt(MutableBlockState state, WorldView access, int x, int y, int z, Direction facing) {
		MutableBlockState neighborState = access.getBlockStateRaw(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset());
		Block2 neighbor = neighborState.getOwnerBlock();
		// shouldConnect is false here, so this branch only runs in subclasses that override it: a
		// neighbor with a different state is accepted at once, while an identical state owned by
		// this block is refused.
		if (this.shouldConnect()) {
			if (state != neighborState) {
				return true;
			} else if (neighbor == this) {
				return false;
			}
		}

		// Against its own kind the check passes only when canAttachToBlocks is set, and the
		// parent's canPlaceAt must agree in every case.
		return (this.canAttachToBlocks || neighbor != this) && super.canPlaceAt(state, access, x, y, z, facing);
	}
}
