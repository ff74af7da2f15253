/*
 * Maps block states to small local ids, holding at most 2^bits entries in a plain array that is
 * searched linearly. indexOf gives an unseen state the next free slot. Once the array is full it
 * defers to the resizer with bits + 1. read and write carry the palette as a varint count followed
 * by each state's global id from BaseBlock.STATE_IDS. getSerializedSize must add up exactly the
 * varints that write emits.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

public final class ArrayPalette implements Palette {
	private final MutableBlockState[] states;
	private final PaletteResizer resizer;
	private final int bits;
	/**
	 * Number of slots in use; only states[0..size) are valid, and a state's id is its array
	 * position.
	 */
	private int size;

	public ArrayPalette(MutableBlockState[] states, int bits, PaletteResizer resizer, int size) {
		this.states = states;
		this.resizer = resizer;
		this.bits = bits;
		this.size = size;
	}

	public ArrayPalette(int bits, PaletteResizer resizer) {
		this(new MutableBlockState[1 << bits], bits, resizer, 0);
	}

	@Override
	public int indexOf(MutableBlockState state) {
		// Comparison is by identity, so equal but distinct state objects get separate ids.
		for (int i = 0; i < size; i++) {
			if (states[i] == state) return i;
		}
		int id = size;
		if (id < states.length) {
			states[id] = state;
			size++;
			return id;
		}
		// Array is full: with bits 4, for example, the 17th distinct state reaches here, and the
		// returned id comes from the resizer rather than from this palette.
		return resizer.onResize(bits + 1, state);
	}

	@Override
	public MutableBlockState getState(int id) {
		return id >= 0 && id < size ? states[id] : null;
	}

	@Override
	public void read(PacketBuffer buf) {
		int count = NetUtil.readVarInt(buf);
		// Counts above the capacity fixed at construction are rejected, because the array is never
		// grown.
		if (count < 0 || count > states.length) {
			throw new IllegalStateException("Palette size " + count + " out of range [0, " + states.length + "]");
		}
		size = count;
		for (int i = 0; i < size; i++) {
			states[i] = (MutableBlockState) BaseBlock.STATE_IDS.get(NetUtil.readVarInt(buf));
		}
	}

	@Override
	public void write(PacketBuffer buf) {
		NetUtil.writeVarInt(size, buf);
		for (int i = 0; i < size; i++) {
			NetUtil.writeVarInt(BaseBlock.STATE_IDS.indexOf(states[i]), buf);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = NetUtil.varIntSize(this.size);
		for (int i = 0; i < this.size; i++) {
			size += NetUtil.varIntSize(BaseBlock.STATE_IDS.indexOf(states[i]));
		}
		return size;
	}

	@Override
	public Palette copy() {
		// The array is cloned so the copy can gain entries on its own; the state objects
		// themselves are shared.
		return new ArrayPalette(states.clone(), bits, resizer, size);
	}
}
