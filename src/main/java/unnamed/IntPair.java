/*
 * Immutable holder for two int values.
 */
package unnamed;

final class IntPair {
    final int first;
    final int second;

    IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
