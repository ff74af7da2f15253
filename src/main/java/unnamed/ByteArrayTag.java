/*
 * Holds a byte array as an NBT tag and moves it in binary form as a four-byte count followed by
 * the bytes. read reports a fixed cost and then 8 per element to the size tracker before it fills
 * the array. skip walks over the same layout in a ByteBuf without building anything. The array
 * given to the constructor or returned by getByteArray is shared, and only copy clones it.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Class that represents
 * NBT ByteArray tag.
 */
public final class ByteArrayTag extends NbtTag {
	/**
	 * Null after the package-private constructor until read fills it.
	 */
	private byte[] value;

	ByteArrayTag() {
	}

	public ByteArrayTag(byte[] value) {
		this.value = value;
	}

	public byte[] getByteArray() {
		return value;
	}

	@Override
	void write(DataOutput output) {
		try {
			// Requests room for the count plus the bytes, so 10 bytes need 14.
			ClientUtil.ensureWritable2(output, value.length * 1 + 4);
			output.writeInt(value.length);
			for (byte aValue : value) {
				output.writeByte(aValue);
			}
		} catch (IOException ex) {
			// Rethrows the checked IOException unchecked, so the method needs no throws clause.
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			// For a length of 10, the tracker is charged 192 here and then 80.
			sizeTracker.add(192L);
			int length = input.readInt();
			// The per-element charge is made before the array is allocated.
			sizeTracker.add(8 * (long) length);
			// A negative length reaches this allocation and throws NegativeArraySizeException.
			value = new byte[length];
			for (int i = 0; i < length; ++i) {
				value[i] = input.readByte();
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		// Reads the count and skips that many bytes, which leaves the reader index just past the
		// array.
		input.skipBytes(input.readInt() * 1);
	}

	@Override
	public byte getId() {
		return 7;
	}

	@Override
	public String toString() {
		// Produces text such as [B;1B,2B] for {1, 2}; an empty array gives [B;].
		StringBuilder builder = new StringBuilder("[B;");
		for (int i = 0; i < value.length; i++) {
			if (i != 0) builder.append(',');
			builder.append(value[i]).append('B');
		}
		return builder.append(']').toString();
	}

	@Override
	public ByteArrayTag copy() {
		return new ByteArrayTag(value.clone());
	}

	@Override
	public boolean equals(Object o) {
		// Arrays.equals compares contents, so two tags holding different arrays with the same
		// bytes are equal.
		return super.equals(o) && Arrays.equals(value, ((ByteArrayTag) o).value);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(value);
	}

	/**
	 * The unchecked cast to T lets a checked exception escape without being declared; the method
	 * always throws and never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
