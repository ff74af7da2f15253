/*
 * Holds an NBT long, written as 8 bytes and skipped by 8, with numeric getters that narrow or
 * widen it.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Class that represents
 * NBT Long tag.
 */
public final class LongTag extends NumericTag {
	/**
	 * Represents actual long value.
	 */
	private long value;

	LongTag() {
	}

	public LongTag(long value) {
		this.value = value;
	}

	@Override
	void write(DataOutput output) {
		try {
			output.writeLong(value);
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			// Each read charges a fixed 128 to the tracker before reading.
			sizeTracker.add(128L);
			value = input.readLong();
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		input.skipBytes(8);
	}

	@Override
	public byte getId() {
		return 4;
	}

	@Override
	public String toString() {
		return value + "L";
	}

	@Override
	public LongTag copy() {
		return new LongTag(value);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && value == ((LongTag) o).value;
	}

	@Override
	public int hashCode() {
		// Folds the high and low 32 bits together so both halves affect the hash.
		return super.hashCode() ^ (int) (value ^ value >>> 32);
	}

	@Override
	public long getLong() {
		return value;
	}

	@Override
	public int getInt() {
		// Keeps only the low 32 bits, e.g. 0x100000005L gives 5.
		return (int) (value & 0xffffffffL);
	}

	@Override
	public short getShort() {
		return (short) (value & 0xffffL);
	}

	@Override
	public byte getByte() {
		return (byte) (value & 0xffL);
	}

	@Override
	public double getDouble() {
		// Large values may round: 2^53 + 1 comes back as 2^53.
		return value;
	}

	@Override
	public float getFloat() {
		// A float keeps 24 significant bits, so 16777217 becomes 16777216.
		return value;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
