/*
 * Holds one double in the NBT tree. write and read move it as eight big-endian bytes, skip jumps
 * those eight bytes, and the numeric getters narrow it with Java casts. IO failures are rethrown
 * unchanged and unchecked.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Class that represents
 * NBT Double tag.
 */
public final class DoubleTag extends NumericTag {
	private double value;

	DoubleTag() {
	}

	public DoubleTag(double value) {
		this.value = value;
	}

	@Override
	void write(DataOutput output) {
		try {
			output.writeDouble(value);
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			sizeTracker.add(128L);
			value = input.readDouble();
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
		return 6;
	}

	@Override
	public String toString() {
		return value + "d";
	}

	@Override
	public DoubleTag copy() {
		return new DoubleTag(value);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && value == ((DoubleTag) o).value;
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Double.hashCode(value);
	}

	@Override
	public long getLong() {
		// The cast truncates toward zero and saturates, so 2.9 gives 2 and NaN gives 0.
		return (long) value;
	}

	@Override
	public int getInt() {
		return (int) value;
	}

	@Override
	public short getShort() {
		// Java narrows to int first, then to short, so 70000.0 becomes 70000, then 4464.
		return (short) value;
	}

	@Override
	public byte getByte() {
		return (byte) value;
	}

	@Override
	public double getDouble() {
		return value;
	}

	@Override
	public float getFloat() {
		return (float) value;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
