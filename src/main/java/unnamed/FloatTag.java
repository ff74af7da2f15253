/*
 * Stores one float as the 4-byte value that write produces and read and skip consume. I/O errors
 * pass through sneakyThrow unchanged, so write and read need no throws clause. The integer getters
 * use Java casts, which cut off the fraction.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Class that represents
 * NBT Float tag.
 */
public final class FloatTag extends NumericTag {
	private float value;

	/**
	 * Used before read; the value stays 0 until read fills it.
	 */
	FloatTag() {
	}

	public FloatTag(float value) {
		this.value = value;
	}

	@Override
	void write(DataOutput output) {
		try {
			output.writeFloat(value);
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			// Adds 96 to the size tracker before the bytes are read.
			sizeTracker.add(96L);
			value = input.readFloat();
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		// Four bytes, the size of a float written by writeFloat.
		input.skipBytes(4);
	}

	@Override
	public byte getId() {
		return 5;
	}

	@Override
	public String toString() {
		return value + "f";
	}

	@Override
	public FloatTag copy() {
		return new FloatTag(value);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && value == ((FloatTag) o).value;
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Float.floatToIntBits(value);
	}

	@Override
	public long getLong() {
		return (long) value;
	}

	@Override
	public int getInt() {
		// Java casts send NaN to 0 and clamp values out of int or long range.
		return (int) value;
	}

	@Override
	public short getShort() {
		// Goes through int first and then wraps; for example, 300.5f gives int 300, and as a byte
		// that is 44.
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
