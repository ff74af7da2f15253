/*
 * Names a border's size trend and gives each of the three states a color value.
 */
package unnamed;

public enum TrendState {
    GROWING(4259712),
    SHRINKING(16724016),
    STATIONARY(2138367);

    private final int color;

    TrendState(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
