/*
 * Packs 4096 four-bit values, one per block of a 16x16x16 section, into 2048 bytes, two values per
 * byte. Coordinates map to an index ordered y, then z, then x, and each index selects a byte and
 * one half of it.
 */
package unnamed;

public final class NibbleArray {
	private final byte[] data;

	public NibbleArray() {
		this.data = new byte[2048];
	}

	public NibbleArray(byte[] data) {
		this.data = data;
		if (data.length != 2048)
			throw new IllegalArgumentException("ChunkNibbleArrays should be 2048 bytes not: " + data.length);
	}

	public int get(int x, int y, int z) {
		return get(index(x, y, z));
	}

	public void set(int x, int y, int z, int value) {
		set(index(x, y, z), value);
	}

	private int index(int x, int y, int z) {
		// Each coordinate must be 0..15, because the fields are ORed and larger values would spill
		// into their neighbours; (x 3, y 2, z 1), for example, gives 512 | 16 | 3 = 531.
		return y << 8 | z << 4 | x;
	}

	public int get(int index) {
		int byteIndex = this.byteIndex(index);
		// Even indexes use the low four bits and odd ones the high four; index 531, for example,
		// reads the high half of byte 265.
		return this.isLowNibble(index) ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
	}

	public void set(int index, int value) {
		int byteIndex = this.byteIndex(index);
		if (this.isLowNibble(index)) {
			// The masks keep the other nibble intact, and only the low four bits of value are
			// stored.
			this.data[byteIndex] = (byte) (this.data[byteIndex] & 240 | value & 15);
		} else {
			this.data[byteIndex] = (byte) (this.data[byteIndex] & 15 | (value & 15) << 4);
		}
	}

	private boolean isLowNibble(int index) {
		return (index & 1) == 0;
	}

	private int byteIndex(int index) {
		return index >> 1;
	}

	public byte[] getData() {
		return data;
	}

	public NibbleArray copy() {
		// Cloned so writes to the copy don't reach this array; getData, by contrast, returns the
		// live array.
		return new NibbleArray((byte[]) this.data.clone());
	}
}
