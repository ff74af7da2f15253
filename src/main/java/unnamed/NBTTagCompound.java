/*
 * Holds a compound's named tags in a hash map and moves them to and from the binary form. write
 * emits each entry as type id, name and payload and ends with a zero byte; read parses that form
 * back while charging a size tracker and checking depth; skip passes over it in a Netty buffer
 * without building tags. The typed getters check the stored id first, so a missing or mismatched
 * key yields a default instead of a cast error.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Class that represents
 * NBT Compound tag: named tags of any type. The typed getters return a default value (0, "",
 * an empty compound or list) when the key is absent or holds another type. In the type checks,
 * 99 stands for any numeric type.
 */
public class NBTTagCompound extends NbtTag {
	/**
	 * A HashMap, so write, toString and copy visit the keys in no fixed order.
	 */
	private final Map<String, NbtTag> tags = new HashMap<>();

	public NBTTagCompound() {
	}

	public Set<String> getKeySet() {
		return tags.keySet();
	}

	public void setTag(String key, NbtTag value) {
		tags.put(key, value);
	}

	public void put(String key, NbtTag value) {
		setTag(key, value);
	}

	public void setByte(String key, byte value) {
		tags.put(key, new ByteTag(value));
	}

	public void setShort(String key, short value) {
		tags.put(key, new ShortTag(value));
	}

	public void setInteger(String key, int value) {
		tags.put(key, new IntTag(value));
	}

	public void setLong(String key, long value) {
		tags.put(key, new LongTag(value));
	}

	public void setFloat(String key, float value) {
		tags.put(key, new FloatTag(value));
	}

	public void setString(String key, String value) {
		tags.put(key, new StringTag(value));
	}

	public void setIntArray(String key, int[] value) {
		tags.put(key, new IntArrayTag(value));
	}

	public void setBoolean(String key, boolean value) {
		setByte(key, (byte) (value ? 1 : 0));
	}

	public NbtTag getTag(String key) {
		return tags.get(key);
	}

	/**
	 * Type id of the tag under the key, 0 when there is none.
	 */
	private byte getTagId(String key) {
		NbtTag tag = tags.get(key);
		// Gives 0 for a missing key, so hasKey(key, 0) is true when the key is absent.
		return tag == null ? 0 : tag.getId();
	}

	public boolean hasKey(String key) {
		return tags.containsKey(key);
	}

	public boolean hasKey(String key, int type) {
		int id = getTagId(key);
		if (id == type) {
			return true;
		}
		// Ids 1 to 6 all match type 99; for example a stored id of 3 passes hasKey(key, 99), while
		// an id of 8 does not.
		return type == 99 && id >= 1 && id <= 6;
	}

	public boolean hasKeyOfType(String key, int type) {
		return hasKey(key, type);
	}

	public byte getByte(String key) {
		// The cast relies on every tag with an id from 1 to 6 being a NumericTag; the other
		// numeric getters below rely on the same thing.
		return hasKey(key, 99) ? ((NumericTag) tags.get(key)).getByte() : 0;
	}

	public short getShort(String key) {
		return hasKey(key, 99) ? ((NumericTag) tags.get(key)).getShort() : 0;
	}

	public int getInteger(String key) {
		return hasKey(key, 99) ? ((NumericTag) tags.get(key)).getInt() : 0;
	}

	public long getLong(String key) {
		return hasKey(key, 99) ? ((NumericTag) tags.get(key)).getLong() : 0L;
	}

	public float getFloat(String key) {
		return hasKey(key, 99) ? ((NumericTag) tags.get(key)).getFloat() : 0.0F;
	}

	public double getDouble(String key) {
		return hasKey(key, 99) ? ((NumericTag) tags.get(key)).getDouble() : 0.0D;
	}

	public String getString(String key) {
		return hasKey(key, 8) ? tags.get(key).asString() : "";
	}

	public NBTTagCompound getCompoundTag(String key) {
		// A missing compound comes back as a new one that is not attached, so changes to it are
		// not kept here unless it is stored with setTag.
		return hasKey(key, 10) ? (NBTTagCompound) tags.get(key) : new NBTTagCompound();
	}

	public NBTTagCompound getCompound(String key) {
		return getCompoundTag(key);
	}

	/**
	 * The list under the key when its elements have the given type (or it is empty), otherwise a new
	 * empty list.
	 */
	public ListTag getTagList(String key, int type) {
		if (hasKey(key, 9)) {
			ListTag list = (ListTag) tags.get(key);
			// An empty list is returned whatever its element type; a non-empty list of another
			// type is treated like a missing one and yields a new list that is not stored in this
			// compound.
			if (list.isEmpty() || list.getTagType() == type) {
				return list;
			}
		}
		return new ListTag();
	}

	public ListTag getList(String key, int type) {
		return getTagList(key, type);
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public void removeTag(String key) {
		tags.remove(key);
	}

	public void remove(String key) {
		removeTag(key);
	}

	@Override
	public boolean isEmpty() {
		return tags.isEmpty();
	}

	@Override
	void write(DataOutput output) {
		try {
			for (Map.Entry<String, NbtTag> entry : tags.entrySet()) {
				NbtTag tag = entry.getValue();
				output.writeByte(tag.getId());
				// The id byte is written first; an entry whose id is 0 gets no name or payload,
				// because 0 also marks the end of the compound.
				if (tag.getId() != 0) {
					output.writeUTF(entry.getKey());
					tag.write(output);
				}
			}
			// Terminating zero that the read loop stops on.
			output.writeByte(0);
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			// Each compound charges 384 to the tracker before its depth is checked.
			sizeTracker.add(384L);
			if (depth > MAX_DEPTH) {
				throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > " + MAX_DEPTH);
			}
			// Reading replaces any earlier contents.
			tags.clear();
			byte type;
			while ((type = input.readByte()) != 0) {
				String key = input.readUTF();
				// A key costs 224 plus 16 per character, so a key of two characters costs 256.
				sizeTracker.add(224L + 16L * key.length());
				NbtTag tag = NbtTag.create(type);
				tag.read(input, depth + 1, sizeTracker);
				// A repeated key replaces the earlier tag and costs a further 288.
				if (tags.put(key, tag) != null) {
					sizeTracker.add(288L);
				}
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		byte type;
		while ((type = input.readByte()) != 0) {
			// The name is in writeUTF form, an unsigned 16-bit byte count followed by the bytes,
			// so it is skipped by that count; this path does no depth or size accounting.
			input.skipBytes(input.readUnsignedShort());
			NbtTag.create(type).skip(input);
		}
	}

	@Override
	public byte getId() {
		return 10;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("{");
		for (Map.Entry<String, NbtTag> entry : tags.entrySet()) {
			// A length of 1 means only the opening brace is present, so a comma goes before every
			// entry but the first, as in {a:1,b:2}.
			if (builder.length() != 1) builder.append(',');
			builder.append(entry.getKey()).append(':').append(entry.getValue());
		}
		return builder.append('}').toString();
	}

	@Override
	public NBTTagCompound copy() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, NbtTag> entry : tags.entrySet()) {
			// Each value is copied through its own copy(), so nested compounds and lists are not
			// shared with the result.
			copy.tags.put(entry.getKey(), entry.getValue().copy());
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		// The cast assumes super.equals has already returned false for objects that are not
		// compounds.
		return super.equals(o) && tags.equals(((NBTTagCompound) o).tags);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ tags.hashCode();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked IOException leave write and read without a throws
		// clause; the method never returns, and callers write throw only to end their control
		// flow.
		throw (T) thrown;
	}
}
