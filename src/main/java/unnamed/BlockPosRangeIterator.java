/*
 * Walks a BlockPosRange with x changing fastest, then y, then z, moving one CachedBlockPos in
 * place rather than creating a position per step. Guava's AbstractIterator calls computeNext,
 * which hands off to advance, and advance ends the walk once the position equals the range's max.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class BlockPosRangeIterator extends AbstractIterator {
    private CachedBlockPos current = null;
    final BlockPosRange range;

    BlockPosRangeIterator(BlockPosRange range) {
        this.range = range;
    }

    protected CachedBlockPos advance() {
        if (this.current == null) {
            // This object is created once at min with cache depth 3 and then reused, so a caller
            // that keeps a position must copy it, for example with asImmutable.
            this.current = new CachedBlockPos(this.range.min.x, this.range.min.y, this.range.min.z, 3);
            return this.current;
        } else if (this.current.equals(this.range.max)) {
            return (CachedBlockPos) this.endOfData();
        } else {
            int bpm_x = this.current.x;
            int bpm_y = this.current.y;
            int bpm_z = this.current.z;
            // Example: min (0,0,0) and max (1,1,0) give (0,0,0), (1,0,0), (0,1,0), (1,1,0), and
            // then the walk ends.
            if (bpm_x < this.range.max.x) {
                ++bpm_x;
            } else if (bpm_y < this.range.max.y) {
                bpm_x = this.range.min.x;
                ++bpm_y;
            } else if (bpm_z < this.range.max.z) {
                bpm_x = this.range.min.x;
                bpm_y = this.range.min.y;
                ++bpm_z;
            }

            this.current.setCoords(bpm_x, bpm_y, bpm_z);
            return this.current;
        }
    }

    @Override
    protected Object computeNext() {
        return this.advance();
    }
}
