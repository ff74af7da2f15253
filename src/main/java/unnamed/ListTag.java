/*
 * Holds an ordered list of NBT tags of a single element type and converts it to and from the
 * binary NBT layout. appendTag fixes the element type on the first accepted tag and drops
 * mismatches. This lets write emit one type byte, the count and then each element's payload. read
 * restores that layout, charging the size tracker and refusing over-deep nesting, while skip walks
 * the same layout on a ByteBuf without keeping anything. The typed getters never throw for a bad
 * index or a wrong type and return a new default instead.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents
 * NBT List tag. All elements share one type, fixed by the first element added; the typed getters
 * return a default value when the index is out of range or the element has another type.
 */
public final class ListTag extends NbtTag {
	private List<NbtTag> tags = new ArrayList<>();
	/**
	 * Type id of the elements; 0 while the list has never held an element.
	 */
	private byte tagType = 0;

	public ListTag() {
	}

	/**
	 * Adds the tag at the end. A tag of another type than the elements already held is ignored.
	 */
	public void appendTag(NbtTag tag) {
		// End tags (id 0) are never stored, so tagType stays 0 only while no real element has been
		// accepted.
		if (tag.getId() == 0) {
			return;
		}
		if (tagType == 0) {
			tagType = tag.getId();
		} else if (tagType != tag.getId()) {
			return;
		}
		tags.add(tag);
	}

	public void add(NbtTag tag) {
		appendTag(tag);
	}

	/**
	 * Removing does not reset tagType, so after every element is removed the list still accepts
	 * only the old type; a bad index throws from ArrayList.
	 */
	public NbtTag remove(int index) {
		return tags.remove(index);
	}

	public NbtTag get(int index) {
		// Out of range, e.g. get(-1) or get(size()), gives a new EndTag rather than null or an
		// exception.
		return index >= 0 && index < tags.size() ? tags.get(index) : new EndTag();
	}

	public NBTTagCompound getCompoundTagAt(int index) {
		if (index >= 0 && index < tags.size()) {
			NbtTag tag = tags.get(index);
			if (tag.getId() == 10) {
				return (NBTTagCompound) tag;
			}
		}
		// The fallback compound is new and detached, so writing into it never changes this list.
		return new NBTTagCompound();
	}

	public NBTTagCompound getCompound(int index) {
		return getCompoundTagAt(index);
	}

	public NBTTagCompound getCompoundAt(int index) {
		return getCompoundTagAt(index);
	}

	public float getFloatAt(int index) {
		if (index >= 0 && index < tags.size()) {
			NbtTag tag = tags.get(index);
			if (tag.getId() == 5) {
				return ((FloatTag) tag).getFloat();
			}
		}
		return 0.0F;
	}

	public float getFloat(int index) {
		return getFloatAt(index);
	}

	/**
	 * String elements give their value, other elements their text form.
	 */
	public String getStringTagAt(int index) {
		if (index >= 0 && index < tags.size()) {
			NbtTag tag = tags.get(index);
			return tag.getId() == 8 ? tag.asString() : tag.toString();
		}
		// An out-of-range index gives an empty string rather than an exception.
		return "";
	}

	public int getTagType() {
		return tagType;
	}

	public int tagCount() {
		return tags.size();
	}

	public int size() {
		return tags.size();
	}

	@Override
	public boolean isEmpty() {
		return tags.isEmpty();
	}

	@Override
	void write(DataOutput output) {
		try {
			// An empty list writes type 0 even when tagType remembers an old type, which fits
			// read's rule that type 0 is only valid with size 0.
			output.writeByte(tags.isEmpty() ? 0 : tagType);
			output.writeInt(tags.size());
			for (NbtTag tag : tags) {
				tag.write(output);
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			// A fixed 296 is charged per list, then 32 per announced element, so a list announcing
			// 1000 elements adds 296 + 32000 before any element is read.
			sizeTracker.add(296L);
			if (depth > MAX_DEPTH) {
				throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > " + MAX_DEPTH);
			}
			tagType = input.readByte();
			int size = input.readInt();
			if (tagType == 0 && size > 0) {
				throw new RuntimeException("Missing type on ListTag");
			}
			sizeTracker.add(32L * size);
			// Math.max keeps a negative count from the stream from reaching the ArrayList
			// constructor; with size below 0 the loop does not run and the list ends up empty.
			tags = new ArrayList<>(Math.max(0, size));
			for (int i = 0; i < size; ++i) {
				// Each element is made from the shared type id and read one level deeper, so
				// nested lists count toward MAX_DEPTH.
				NbtTag tag = NbtTag.create(tagType);
				tag.read(input, depth + 1, sizeTracker);
				tags.add(tag);
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		byte type = input.readByte();
		int size = input.readInt();
		if (size > 0) {
			// One element instance is reused for every entry; its skip runs once per entry to
			// advance the buffer.
			NbtTag element = NbtTag.create(type);
			for (int i = 0; i < size; ++i) {
				element.skip(input);
			}
		}
	}

	@Override
	public byte getId() {
		return 9;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("[");
		for (int i = 0; i < tags.size(); ++i) {
			if (i != 0) builder.append(',');
			builder.append(tags.get(i));
		}
		return builder.append(']').toString();
	}

	@Override
	public ListTag copy() {
		ListTag copy = new ListTag();
		// Copying tagType keeps the copy's type lock, so a list emptied and then copied still
		// rejects other types; each element goes through its own copy method.
		copy.tagType = tagType;
		for (NbtTag tag : tags) {
			copy.tags.add(tag.copy());
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		// The element type is part of equality, so an empty list that once held ints differs from
		// an empty list that never held anything.
		return super.equals(o) && tagType == ((ListTag) o).tagType && tags.equals(((ListTag) o).tags);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ tags.hashCode();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
