/*
 * Stores a fixed number of unsigned integer entries, each bitsPerEntry bits wide, packed end to
 * end into a long array. Entry i occupies bits i*bitsPerEntry onward, so an entry may straddle two
 * words. set and get compute the same word and offset positions. The backing array is handed out
 * and shared, not copied, except by copy().
 */
package unnamed;

public final class PackedBitArray {
    private final long[] data;
    private final int bitsPerEntry;
    /**
     * Low bitsPerEntry bits set; the second constructor passes (1 << bitsPerEntry) - 1, for
     * example 31 for 5 bits.
     */
    private final long mask;
    private final int size;

    public PackedBitArray(long[] data, int bitsPerEntry, long mask, int size) {
        this.data = data;
        this.bitsPerEntry = bitsPerEntry;
        this.mask = mask;
        this.size = size;
    }

    public PackedBitArray(int bitsPerEntry, int size) {
        // The word count comes from the total bit count size*bitsPerEntry passed through
        // MathHelper.roundUp with 64, then divided by 64.
        this(new long[MathHelper.roundUp(size * bitsPerEntry, 64) / 64], bitsPerEntry, (1L << bitsPerEntry) - 1L, size);
    }

    public void set(int index, int value) {
        int bitIndex = index * this.bitsPerEntry;
        int startIndex = bitIndex / 64;
        // The word holding the entry's last bit. For 5 bits at index 12: bitIndex 60, startIndex
        // 0, endIndex 64/64 = 1, startOffset 60, so 4 bits go in word 0 and 1 bit in word 1.
        int endIndex = ((index + 1) * this.bitsPerEntry - 1) / 64;
        int startOffset = bitIndex % 64;
        // Clears the entry's bits in the first word, then ORs in the masked value. Bits that shift
        // past bit 63 fall off and are written to the next word below.
        data[startIndex] = data[startIndex] & ~(mask << startOffset) | (value & mask) << startOffset;
        if (startIndex != endIndex) {
            int firstWordBits = 64 - startOffset;
            int secondWordBits = bitsPerEntry - firstWordBits;
            // The shift right and back left clears the low secondWordBits bits. It then ORs in the
            // value's high bits that did not fit in the first word.
            data[endIndex] = data[endIndex] >>> secondWordBits << secondWordBits | (value & mask) >> firstWordBits;
        }
    }

    public int get(int index) {
        int bitIndex = index * bitsPerEntry;
        int startIndex = bitIndex / 64;
        int endIndex = ((index + 1) * bitsPerEntry - 1) / 64;
        int startOffset = bitIndex % 64;
        if (startIndex == endIndex) {
            return (int) (data[startIndex] >>> startOffset & mask);
        } else {
            // Joins the high bits of the first word with the low bits of the next word, shifted up
            // by the count already taken, then masks the result to the entry width.
            return (int) ((data[startIndex] >>> startOffset | data[endIndex] << 64 - startOffset) & mask);
        }
    }

    public long[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public PackedBitArray copy() {
        return new PackedBitArray(data.clone(), bitsPerEntry, mask, size);
    }
}
