/*
 * Holds inclusive box bounds for BoxIterator to read. Every iterator() call starts a fresh walk,
 * so the same box can be iterated any number of times.
 */
package unnamed;

import java.util.Iterator;

final class BoxIterable implements Iterable<MutableBlockVector> {
    final int minX, minY, minZ, maxX, maxY, maxZ;

    BoxIterable(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    @Override
    public Iterator<MutableBlockVector> iterator() {
        return new BoxIterator(this);
    }
}
