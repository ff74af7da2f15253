/*
 * The NBT int array payload. write emits a four-byte length and then each element as a big-endian
 * int. read reverses that while charging the size tracker, and skip jumps over the same layout in
 * a Netty buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Class that represents
 * NBT IntArray tag.
 */
public final class IntArrayTag extends NbtTag {
	private int[] value;

	IntArrayTag() {
	}

	public IntArrayTag(int[] value) {
		// Keeps the caller's array, and getIntArray returns that same array, so changes through
		// either show in the tag.
		this.value = value;
	}

	public int[] getIntArray() {
		return value;
	}

	@Override
	void write(DataOutput output) {
		try {
			// Reserves 4 bytes per element plus 4 for the length: three elements need 16.
			ClientUtil.ensureWritable2(output, value.length * 4 + 4);
			output.writeInt(value.length);
			for (int aValue : value) {
				output.writeInt(aValue);
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			// A fixed 192 per tag plus 32 per element: ten elements charge 512 in all.
			sizeTracker.add(192L);
			int length = input.readInt();
			// The per-element charge is made before the array is allocated.
			sizeTracker.add(32 * (long) length);
			value = new int[length];
			for (int i = 0; i < length; ++i) {
				value[i] = input.readInt();
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		// Reads the length prefix, then skips 4 bytes per element.
		input.skipBytes(input.readInt() * 4);
	}

	@Override
	public byte getId() {
		// 11 is the int array type id in the NBT format.
		return 11;
	}

	@Override
	public String toString() {
		// Prints like [I;1,2,3]; an empty array gives [I;].
		StringBuilder builder = new StringBuilder("[I;");
		for (int i = 0; i < value.length; i++) {
			if (i != 0) builder.append(',');
			builder.append(value[i]);
		}
		return builder.append(']').toString();
	}

	@Override
	public IntArrayTag copy() {
		// Clones the array, so the copy and the original never share elements.
		return new IntArrayTag(value.clone());
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && Arrays.equals(value, ((IntArrayTag) o).value);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(value);
	}

	/**
	 * Throws a checked exception without declaring it. T is inferred as an unchecked type at call
	 * sites, and the RuntimeException return type lets callers write throw sneakyThrow(ex).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
