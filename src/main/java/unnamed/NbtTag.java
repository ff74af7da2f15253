/*
 * Abstract base of the tag types: create maps a one-byte type id from 0 to 12 to a fresh empty
 * instance, which read then fills from a DataInput, given the nesting depth and a size tracker,
 * and which write emits again. Equality and hashing rest on the type id alone.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Base of the NBT tags. Each tag knows its type id, writes and reads its payload
 * (without type id and name), and can skip its payload in a buffer.
 */
public abstract class NbtTag {
	/**
	 * Tags nested deeper than this are rejected while reading.
	 */
	static final int MAX_DEPTH = 512;

	abstract void write(DataOutput output);

	abstract void read(DataInput input, int depth, NbtSizeTracker sizeTracker);

	public abstract void skip(ByteBuf input);

	public abstract byte getId();

	public abstract NbtTag copy();

	public boolean isEmpty() {
		return false;
	}

	/**
	 * Falls back to toString unless a subclass overrides it.
	 */
	public String asString() {
		return toString();
	}

	/**
	 * Creates an empty tag for the given type id, ready to be read into.
	 */
	static NbtTag create(byte id) {
		// The ids run from 0 to 12 in the order of the cases; any other byte, including a negative
		// one, throws IllegalArgumentException.
		switch (id) {
			case 0:
				return new EndTag();
			case 1:
				return new ByteTag();
			case 2:
				return new ShortTag();
			case 3:
				return new IntTag();
			case 4:
				return new LongTag();
			case 5:
				return new FloatTag();
			case 6:
				return new DoubleTag();
			case 7:
				return new ByteArrayTag();
			case 8:
				return new StringTag();
			case 9:
				return new ListTag();
			case 10:
				return new NBTTagCompound();
			case 11:
				return new IntArrayTag();
			case 12:
				return new LongArrayTag();
			default:
				throw new IllegalArgumentException("Unknown NBT tag type " + id);
		}
	}

	/**
	 * Only the type ids are compared, so two tags of the same type are equal here whatever their
	 * contents, unless a subclass overrides this; hashCode returns the same id to stay consistent
	 * with it.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof NbtTag && getId() == ((NbtTag) o).getId();
	}

	@Override
	public int hashCode() {
		return getId();
	}
}
