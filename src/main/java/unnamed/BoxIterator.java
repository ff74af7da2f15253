/*
 * Walks an inclusive box one position at a time for Guava's AbstractIterator, with x changing
 * fastest, then y, then z. It mutates and returns one pooled cursor instead of allocating a
 * position per step.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class BoxIterator extends AbstractIterator<MutableBlockVector> {

    private PooledBlockPos cursor;
    final BoxIterable box;

    BoxIterator(BoxIterable box) {
        this.box = box;
    }

    protected MutableBlockVector advance() {
        PooledBlockPos cursor = this.cursor;
        if (cursor == null) {
            // First iteration
            PooledBlockPos next = PooledBlockPos.obtain(box.minX, box.minY, box.minZ);
            this.cursor = next;
            return next;

        }
        // Reaching the max corner ends the walk and hands the cursor back through recycle. A box
        // spanning 0..1 on x and z, with y fixed at 0, yields (0,0,0), (1,0,0), (0,0,1), (1,0,1).
        if (cursor.x == box.maxX && cursor.y == box.maxY && cursor.z == box.maxZ) {
            cursor.recycle();
            return endOfData();
        }
        if (cursor.x < box.maxX) {
            cursor.x++;
        } else if (cursor.y < box.maxY) {
            cursor.x = box.minX;
            cursor.y++;
        } else if (cursor.z < box.maxZ) {
            cursor.x = box.minX;
            cursor.y = box.minY;
            cursor.z++;
        }
        return cursor;
    }

    @Override
    protected MutableBlockVector computeNext() {
        return advance();
    }
}
