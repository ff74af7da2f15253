/*
 * Holds the two corners of a box of block positions, and each iteration starts a fresh walk from
 * min to max.
 */
package unnamed;

import java.util.Iterator;

final class BlockPosRange implements Iterable {
    final BlockVector min;
    final BlockVector max;

    BlockPosRange(BlockVector start, BlockVector end) {
        this.min = start;
        this.max = end;
    }

    @Override
    public Iterator iterator() {
        return new BlockPosRangeIterator(this);
    }
}
