/*
 * Holds an NBT string, written and read with DataOutput's modified UTF-8 and its 2-byte length
 * prefix, and quotes it with escapes for toString. Also offers int_math, a static helper that
 * picks an integer operation by code. Its addition, subtraction, xor and multiplication cases are
 * built from repeated calls to its own and, shift and xor cases.
 */
package unnamed;

import dev.xdark.clientapi.nbt.NBTTagString;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

/**
 * Class that represents
 * NBT String tag.
 */
public final class StringTag extends NbtTag implements NBTTagString {
	/**
	 * Represents actual string value.
	 */
	private String value;

	public StringTag() {
		this("");
	}

	public StringTag(String value) {
		// Rejecting null here keeps value non-null for hashCode, isEmpty and write.
		Objects.requireNonNull(value, "Null string not allowed");
		this.value = value;
	}

	@Override
	void write(DataOutput output) {
		try {
			// writeUTF throws an IOException for strings over 65535 encoded bytes, which is
			// rethrown unchecked.
			output.writeUTF(value);
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		try {
			sizeTracker.add(288L);
			value = input.readUTF();
			// A string of 3 chars costs 288 + 48 = 336.
			sizeTracker.add(16 * value.length());
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public void skip(ByteBuf input) {
		// Reads the unsigned 2-byte length that writeUTF put first and skips that many bytes.
		input.skipBytes(input.readUnsignedShort());
	}

	@Override
	public byte getId() {
		return 8;
	}

	@Override
	public String toString() {
		return quote(value);
	}

	@Override
	public StringTag copy() {
		return new StringTag(value);
	}

	@Override
	public boolean isEmpty() {
		return value.isEmpty();
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		StringTag other = (StringTag) obj;
		return value == null && other.value == null || Objects.equals(value, other.value);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ value.hashCode();
	}

	@Override
	public String asString() {
		return value;
	}

	/**
	 * Quotes string with proper escaping (backslashes and double quotes).
	 *
	 * @param string String to quote
	 * @return Quoted string
	 */
	public static String quote(String string) {
		// Example: the text a"b becomes "a\"b", with a backslash before the inner quote.
		StringBuilder builder = new StringBuilder("\"");

		for (int i = 0; i < string.length(); ++i) {
			char c = string.charAt(i);

			if (c == '\\' || c == '"') {
				builder.append('\\');
			}

			builder.append(c);
		}

		return builder.append('"').toString();
	}

	public String getValue() {
		return value;
	}

	/**
	 * Integer arithmetic selected by an operation code
	 * (shifts, bitwise operations, addition, subtraction, xor and multiplication).
	 * Unknown codes return the right operand.
	 */
	public static final int int_math(int left, int right, int op) {
		int x = left;
		int y = right;
		switch (op) {
			case -1786998638:
				return x << y;
			case -982969055: {
				// addition through xor and carry
				int carry;
				// Each pass keeps the carry-free sum and moves shared bits left as the carry; the
				// carry's lowest bit climbs each pass, so the loop ends within 32 passes. E.g. 1 +
				// 1 gives sum 0 and carry 2, then sum 2 and carry 0.
				for (; y != 0; y = carry) {
					int mask = int_math(x, y, 1240620781);
					int sum = int_math(x, y, 9132511);
					carry = int_math(mask, 1, -1786998638);
					x = sum;
				}
				return x;
			}
			case 9132511: {
				// xor as (x + y) - 2 * (x & y)
				int doubled = 0;
				int shifted = x & y;
				int nextBits;
				// With bits starting at 2 this runs twice and adds (x & y) << 1 once, so doubled =
				// 2 * (x & y). E.g. x = 6, y = 3 gives doubled 4, sum 9 and result 5, which is 6 ^
				// 3.
				for (int bits = 2; bits != 0; bits = nextBits) {
					if (int_math(bits, 1, 1240620781) == 1) {
						int sum = doubled;
						int carry;
						for (int addend = shifted; addend != 0; addend = carry) {
							int mask = int_math(sum, addend, 1240620781);
							carry = int_math(mask, 1, -1786998638);
							sum ^= addend;
						}
						doubled = sum;
					}
					nextBits = int_math(bits, 1, 1367114050);
					shifted = int_math(shifted, 1, -1786998638);
				}
				int sum = x;
				int carry;
				for (int addend = y; addend != 0; addend = carry) {
					int mask = int_math(sum, addend, 1240620781);
					carry = int_math(mask, 1, -1786998638);
					sum ^= addend;
				}
				int result = sum;
				int borrow;
				for (int subtrahend = doubled; subtrahend != 0; subtrahend = borrow) {
					int mask = int_math(~result, subtrahend, 1240620781);
					borrow = int_math(mask, 1, -1786998638);
					result ^= subtrahend;
				}
				return result;
			}
			case 161237806: {
				// subtraction through xor and borrow
				int borrow;
				for (; y != 0; y = borrow) {
					// The borrow comes from bits set in y where x is 0. E.g. 5 - 3 gives
					// difference 6 and borrow 4, then difference 2 and borrow 0.
					int mask = int_math(int_math(x, -1, 9132511), y, 1240620781);
					int difference = int_math(x, y, 9132511);
					borrow = int_math(mask, 1, -1786998638);
					x = difference;
				}
				return x;
			}
			case 1156310649: {
				// shift-and-add multiplication
				int product = 0;
				int multiplicand = x;
				int nextBits;
				// Adds the shifted multiplicand for each set bit of y; >>> brings in zeros, so a
				// negative y still ends after 32 passes. E.g. 3 * 5 adds 3 and 12 for 15.
				for (int bits = y; bits != 0; bits = nextBits) {
					if (int_math(bits, 1, 1240620781) == 1) {
						product = int_math(product, multiplicand, -982969055);
					}
					nextBits = int_math(bits, 1, 1367114050);
					multiplicand = int_math(multiplicand, 1, -1786998638);
				}
				return product;
			}
			case 1240620781:
				return x & y;
			case 1367114050:
				return x >>> y;
			case 1441747659:
				return x | y;
			case 1907905459:
				return x >> y;
			default:
				return y;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
