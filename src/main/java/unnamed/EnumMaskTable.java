/*
 * Precomputes, for each six-bit mask, the directions whose opposite's ordinal bit is set, so
 * getMasks answers with one array lookup.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

/**
 * Table of the directions contained in each six-bit mask. Lookups use the
 * complement of the given bits.
 */
public class EnumMaskTable
{
    public static final Direction[][] MASKS = buildMasks(true);

    private static Direction[][] buildMasks(final boolean useIndex)
    {
        final int count = 64;
        final Direction[][] masks = new Direction[count][];
        final Direction[] possible = Direction.VALUES;
        final RecyclableArrayList list = RecyclableArrayList.newInstance(possible.length);

        for (int mask = 0; mask < count; mask++)
        {
            for (int i = 0; i < possible.length; i++)
            {
                final Direction dir = possible[i];
                if ((mask & (1 << (useIndex ? dir.getOpposite() : dir).ordinal())) != 0)
                {
                    list.add(dir);
                }
            }

            // The reused list is copied out and cleared per mask, then recycled after all 64
            // entries are built.
            final Direction[] maskDirs = (Direction[]) list.toArray(new Direction[0]);
            list.clear();
            masks[mask] = maskDirs;
        }

        list.recycle();
        return masks;
    }

    public static Direction[] getMasks(final int bits)
    {
        // Keeps the low six bits of the complement, selecting directions whose opposite's bit is
        // clear; bits 0x3f gives index 0, an empty array.
        return MASKS[~bits & 0x3f];
    }
}
