/*
 * Holds an NBT long array and moves it through DataOutput and DataInput as a 4-byte count followed
 * by that many 8-byte longs. skip steps over the same layout in a ByteBuf without decoding it.
 * Reads charge the size tracker before the array is built.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Class that represents
 * NBT LongArray tag.
 */
public final class LongArrayTag extends NbtTag {
	/**
	 * Represents actual long array.
	 */
	public long[] value;

	LongArrayTag() {
	}

	public LongArrayTag(long[] value) {
		this.value = value;
	}

	public LongArrayTag(List<Long> value) {
		this(toLongArray(value));
	}

	private static long[] toLongArray(List<Long> list) {
		long[] v = new long[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Long l = list.get(i);
			// Null list elements become 0.
			v[i] = l == null ? 0L : l;
		}
		return v;
	}

	@Override
	void write(DataOutput output) {
		try {
			// The requested room is the count plus the data, e.g. 3 longs need 3*8+4 = 28 bytes.
			ClientUtil.ensureWritable2(output, value.length * 8 + 4);
			output.writeInt(value.length);
			for (long aValue : value) {
				output.writeLong(aValue);
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker accounter) {
		try {
			accounter.add(192L);
			int j = input.readInt();
			// The per-element charge lands before allocation; e.g. 10 elements cost 192 + 640 =
			// 832 in total.
			accounter.add(64L * j);
			value = new long[j];
			for (int i = 0; i < j; ++i) {
				value[i] = input.readLong();
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		input.skipBytes(input.readInt() * 8);
	}

	@Override
	public byte getId() {
		return 12;
	}

	@Override
	public String toString() {
		// Produces text like [L;1L,2L].
		StringBuilder builder = new StringBuilder("[L;");
		for (int i = 0; i < value.length; i++) {
			if (i != 0) builder.append(',');
			builder.append(value[i]).append('L');
		}
		return builder.append(']').toString();
	}

	@Override
	public LongArrayTag copy() {
		long[] copy = new long[value.length];
		System.arraycopy(value, 0, copy, 0, value.length);
		return new LongArrayTag(copy);
	}

	@Override
	public boolean equals(Object o) {
		// Relies on super.equals to rule out other classes before the cast.
		return super.equals(o) && Arrays.equals(value, ((LongArrayTag) o).value);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(value);
	}

	/**
	 * Rethrows a checked IOException without declaring it; the return type lets callers write
	 * throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
