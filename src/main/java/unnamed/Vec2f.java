/*
 * An immutable pair of floats, first and second.
 */
package unnamed;

public final class Vec2f {

    public final float first;
    public final float second;

    public Vec2f(float first, float second) {
        this.first = first;
        this.second = second;
    }

}
