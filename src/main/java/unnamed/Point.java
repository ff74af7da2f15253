/*
 * Immutable pair of integer coordinates; toString renders it as (x, y).
 */
package unnamed;

/**
 * A position on the screen, in GUI pixels.
 */
public final class Point {
    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ")";
    }
}
