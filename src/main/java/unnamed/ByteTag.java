/*
 * Wraps one signed byte as an NBT tag. It is written and read as a single byte and skipped as one
 * byte in a ByteBuf. The numeric getters widen or cast the value. read charges the size tracker a
 * fixed 72 before reading.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Class that represents
 * NBT Byte tag.
 */
public final class ByteTag extends NumericTag {
	private byte value;

	/**
	 * The value stays 0 until read fills it.
	 */
	ByteTag() {
	}

	public ByteTag(byte value) {
		this.value = value;
	}

	@Override
	void write(DataOutput output) {
		try {
			output.writeByte(value);
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			sizeTracker.add(72L);
			value = input.readByte();
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		input.skipBytes(1);
	}

	@Override
	public byte getId() {
		return 1;
	}

	@Override
	public String toString() {
		// Adds the suffix b, so -3 gives -3b.
		return value + "b";
	}

	@Override
	public ByteTag copy() {
		return new ByteTag(value);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && value == ((ByteTag) o).value;
	}

	@Override
	public int hashCode() {
		// The byte is sign-extended before the XOR, so -1 flips every bit of the super hash.
		return super.hashCode() ^ value;
	}

	@Override
	public long getLong() {
		// Widening keeps the sign: -1 stays -1.
		return (long) value;
	}

	@Override
	public int getInt() {
		return (int) value;
	}

	@Override
	public short getShort() {
		return (short) value;
	}

	@Override
	public byte getByte() {
		return (byte) value;
	}

	@Override
	public double getDouble() {
		// Implicit widening to double, exact for every byte value.
		return value;
	}

	@Override
	public float getFloat() {
		return (float) value;
	}

	/**
	 * Throws the given exception unchecked; it always throws and never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
