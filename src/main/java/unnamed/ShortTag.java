/*
 * Holds an NBT short, written as 2 bytes and skipped by 2, with numeric getters that widen it or,
 * for bytes, cut it.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Class that represents
 * NBT Short tag.
 */
public final class ShortTag extends NumericTag {
	/**
	 * Represents actual short value.
	 */
	private short value;

	/**
	 * The public no-arg constructor leaves the value 0 until read.
	 */
	public ShortTag() {
	}

	public ShortTag(short value) {
		this.value = value;
	}

	@Override
	void write(DataOutput output) {
		try {
			output.writeShort(value);
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			// Each read charges a fixed 80 to the tracker.
			sizeTracker.add(80L);
			value = input.readShort();
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		input.skipBytes(2);
	}

	@Override
	public byte getId() {
		return 2;
	}

	@Override
	public String toString() {
		// Appends the s suffix, e.g. 5 prints as 5s.
		return value + "s";
	}

	@Override
	public ShortTag copy() {
		return new ShortTag(value);
	}


	@Override
	public boolean equals(Object o) {
		return super.equals(o) && value == ((ShortTag) o).value;
	}

	@Override
	public int hashCode() {
		// The short widens with sign extension, so -1 flips every bit of the parent hash.
		return super.hashCode() ^ value;
	}

	@Override
	public long getLong() {
		return value;
	}

	@Override
	public int getInt() {
		return value;
	}

	@Override
	public short getShort() {
		return value;
	}

	@Override
	public byte getByte() {
		// Keeps the low byte, e.g. 300 (0x12C) gives 0x2C = 44.
		return (byte) (value & 0xff);
	}

	@Override
	public double getDouble() {
		return value;
	}

	@Override
	public float getFloat() {
		return value;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
