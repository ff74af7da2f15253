/*
 * Palette for wider id ranges that keeps states in an IdRegistry, allowing lookup both by state
 * and by id. New states are added on demand. Once an assigned id reaches 2^bits, the resizer is
 * asked for an id at bits + 1. The wire layout matches the array palette: a varint count, then
 * each state's global id from BaseBlock.STATE_IDS, in local id order.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

public final class HashPalette implements Palette {
	private final IdRegistry storage;
	private final PaletteResizer resizer;
	private final int bits;

	public HashPalette(IdRegistry storage, int bits, PaletteResizer resizer) {
		this.storage = storage;
		this.bits = bits;
		this.resizer = resizer;
	}

	public HashPalette(int bits, PaletteResizer resizer) {
		this(new IdRegistry(1 << bits), bits, resizer);
	}

	@Override
	public int indexOf(MutableBlockState state) {
		int id = storage.getId(state);
		if (id == -1) {
			id = storage.add(state);
			// With bits 8, for example, the 257th distinct state gets id 256, which does not fit.
			// That state is already stored here, yet the returned id comes from the resizer.
			if (id >= (1 << bits)) {
				id = resizer.onResize(bits + 1, state);
			}
		}
		return id;
	}

	@Override
	public MutableBlockState getState(int id) {
		return (MutableBlockState) storage.getById(id);
	}

	@Override
	public void read(PacketBuffer buf) {
		// Cleared first, so the registry holds only the states read from this buffer.
		storage.clear();
		int size = NetUtil.readVarInt(buf);
		// Unlike the array palette, this read does not bound the count by 2^bits.
		for (int i = 0; i < size; i++) storage.add(BaseBlock.STATE_IDS.get(NetUtil.readVarInt(buf)));
	}

	@Override
	public void write(PacketBuffer buf) {
		int size = storage.size();
		NetUtil.writeVarInt(size, buf);
		for (int i = 0; i < size; i++) {
			MutableBlockState state = (MutableBlockState) storage.getById(i);
			NetUtil.writeVarInt(BaseBlock.STATE_IDS.indexOf(state), buf);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = NetUtil.varIntSize(storage.size());
		for (int i = 0; i < storage.size(); i++) {
			size += NetUtil.varIntSize(BaseBlock.STATE_IDS.indexOf(storage.getById(i)));
		}
		return size;
	}

	@Override
	public Palette copy() {
		return new HashPalette(storage.copy(), bits, resizer);
	}
}
