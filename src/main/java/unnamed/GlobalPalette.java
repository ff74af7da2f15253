/*
 * A palette that maps block states straight to their global ids in BaseBlock.STATE_IDS instead of
 * keeping a local table. On the wire it carries only a zero length, and copy returns the same
 * object. bits is the width each stored id needs.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

public final class GlobalPalette implements Palette {
	public static int bits = MathHelper.ceilLog2(BaseBlock.STATE_IDS.size());

	@Override
	public int indexOf(MutableBlockState state) {
		// States missing from the registry come out as id 0, and ids with no state read back as
		// air.
		return BaseBlock.STATE_IDS.getIndexOrDefault(state, 0);
	}

	@Override
	public MutableBlockState getState(int id) {
		MutableBlockState state = (MutableBlockState) BaseBlock.STATE_IDS.get(id);
		return state == null ? ChunkColumn.AIR_STATE : state;
	}

	@Override
	public void read(PacketBuffer buf) {
		NetUtil.readVarInt(buf);
	}

	@Override
	public void write(PacketBuffer buf) {
		NetUtil.writeVarInt(0, buf);
	}

	@Override
	public int getSerializedSize() {
		return NetUtil.varIntSize(0);
	}

	@Override
	public Palette copy() {
		return this;
	}

	/**
	 * bits follows STATE_IDS only when this is called; the static initializer fixed it from the
	 * size at class load.
	 */
	public static void updateBits() {
		bits = MathHelper.ceilLog2(BaseBlock.STATE_IDS.size());
	}
}
