// Replaces feder's NetUtil; written from this project's callers.
package dev.xdark.feder;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The packets' wire primitives. VarInts and VarLongs are little-endian groups of 7 bits, the high
 * bit of each byte marking that another byte follows (at most 5 bytes for an int, 10 for a long).
 * Strings, byte arrays and int/long arrays carry a VarInt length before their contents. Strings
 * are UTF-8 and hold at most 32767 chars; enums travel as the VarInt of their ordinal; UUIDs as
 * two longs, most significant first.
 */
public final class NetUtil {
	public static final int MAX_STRING_LENGTH = 32767;

	private NetUtil() {
	}

	public static int readVarInt(ByteBuf buf) {
		int value = 0;
		int shift = 0;
		byte b;
		do {
			if (shift >= 35) {
				throw new DecoderException("VarInt too big");
			}
			b = buf.readByte();
			value |= (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		return value;
	}

	public static void writeVarInt(int value, ByteBuf buf) {
		while ((value & ~0x7F) != 0) {
			buf.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		buf.writeByte(value);
	}

	/**
	 * The number of bytes writeVarInt takes for the value: 1 to 5.
	 */
	public static int varIntSize(int value) {
		for (int size = 1; size < 5; size++) {
			if ((value & -1 << size * 7) == 0) {
				return size;
			}
		}
		return 5;
	}

	public static long readVarLong(ByteBuf buf) {
		long value = 0L;
		int shift = 0;
		byte b;
		do {
			if (shift >= 70) {
				throw new DecoderException("VarLong too big");
			}
			b = buf.readByte();
			value |= (long) (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		return value;
	}

	public static void writeVarLong(long value, ByteBuf buf) {
		while ((value & ~0x7FL) != 0L) {
			buf.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buf.writeByte((int) value);
	}

	public static String readUtf8(ByteBuf buf) {
		return readUtf8(buf, MAX_STRING_LENGTH);
	}

	/**
	 * Reads a string of at most maxLength chars. A UTF-8 char takes at most 3 bytes, so a longer
	 * byte length is rejected before anything is decoded.
	 */
	private static String readUtf8(ByteBuf buf, int maxLength) {
		int length = readVarInt(buf);
		if (length < 0 || length > maxLength * 3) {
			throw new DecoderException("The received encoded string buffer length is not valid (" + length + ", max " + maxLength * 3 + ")");
		}
		if (length > buf.readableBytes()) {
			throw new DecoderException("The received string length is longer than the readable bytes (" + length + " > " + buf.readableBytes() + ")");
		}
		String s = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
		buf.skipBytes(length);
		if (s.length() > maxLength) {
			throw new DecoderException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
		}
		return s;
	}

	public static void writeUtf8(String s, ByteBuf buf) {
		if (s.length() > MAX_STRING_LENGTH) {
			throw new EncoderException("String too big (was " + s.length() + " chars, max " + MAX_STRING_LENGTH + ")");
		}
		writeVarInt(ByteBufUtil.utf8Bytes(s), buf);
		ByteBufUtil.writeUtf8(buf, s);
	}

	public static byte[] readArray(ByteBuf buf) {
		int length = readVarInt(buf);
		if (length < 0 || length > buf.readableBytes()) {
			throw new DecoderException("Byte array length " + length + " exceeds the readable bytes (" + buf.readableBytes() + ")");
		}
		byte[] array = new byte[length];
		buf.readBytes(array);
		return array;
	}

	public static void writeArray(byte[] array, ByteBuf buf) {
		writeVarInt(array.length, buf);
		buf.writeBytes(array);
	}

	public static int[] readVarIntArray(ByteBuf buf) {
		int length = readVarInt(buf);
		// Every VarInt takes at least one byte.
		if (length < 0 || length > buf.readableBytes()) {
			throw new DecoderException("VarInt array length " + length + " exceeds the readable bytes (" + buf.readableBytes() + ")");
		}
		int[] array = new int[length];
		for (int i = 0; i < length; i++) {
			array[i] = readVarInt(buf);
		}
		return array;
	}

	public static void writeVarIntArray(int[] array, ByteBuf buf) {
		writeVarInt(array.length, buf);
		for (int value : array) {
			writeVarInt(value, buf);
		}
	}

	/**
	 * Fills the given array; the length on the wire must be the array's length.
	 */
	public static void readLongArray(ByteBuf buf, long[] array) {
		int length = readVarInt(buf);
		if (length != array.length) {
			throw new DecoderException("Long array length " + length + " does not match the expected " + array.length);
		}
		for (int i = 0; i < length; i++) {
			array[i] = buf.readLong();
		}
	}

	public static void writeLongArray(long[] array, ByteBuf buf) {
		writeVarInt(array.length, buf);
		for (long value : array) {
			buf.writeLong(value);
		}
	}

	public static UUID readId(ByteBuf buf) {
		return new UUID(buf.readLong(), buf.readLong());
	}

	public static void writeId(UUID id, ByteBuf buf) {
		buf.writeLong(id.getMostSignificantBits());
		buf.writeLong(id.getLeastSignificantBits());
	}

	public static <E extends Enum<E>> E readEnum(E[] values, ByteBuf buf) {
		int ordinal = readVarInt(buf);
		if (ordinal < 0 || ordinal >= values.length) {
			throw new DecoderException("Enum ordinal " + ordinal + " out of range 0.." + (values.length - 1));
		}
		return values[ordinal];
	}

	public static void writeEnum(Enum<?> value, ByteBuf buf) {
		writeVarInt(value.ordinal(), buf);
	}

	/**
	 * Id, name, then the VarInt count of properties, each as name, value, a signature flag and
	 * the signature when the flag is set. Every string may hold at most maxLength chars.
	 */
	public static GameProfile readGameProfile(ByteBuf buf, int maxLength) {
		GameProfile profile = new GameProfile(readId(buf), readUtf8(buf, maxLength));
		PropertyMap properties = profile.getProperties();
		int count = readVarInt(buf);
		for (int i = 0; i < count; i++) {
			String name = readUtf8(buf, maxLength);
			String value = readUtf8(buf, maxLength);
			if (buf.readBoolean()) {
				properties.put(name, new Property(name, value, readUtf8(buf, maxLength)));
			} else {
				properties.put(name, new Property(name, value));
			}
		}
		return profile;
	}

	public static void writeGameProfile(GameProfile profile, ByteBuf buf) {
		writeId(profile.getId(), buf);
		writeUtf8(profile.getName(), buf);
		PropertyMap properties = profile.getProperties();
		writeVarInt(properties.size(), buf);
		for (Property property : properties.values()) {
			writeUtf8(property.getName(), buf);
			writeUtf8(property.getValue(), buf);
			if (property.hasSignature()) {
				buf.writeBoolean(true);
				writeUtf8(property.getSignature(), buf);
			} else {
				buf.writeBoolean(false);
			}
		}
	}
}
