/*
 * Crash-report detail that pairs the scaled coordinates fixed at construction with the MouseInput
 * position read at the time call runs.
 */
package unnamed;

class ScaledCoordsCallable implements ReportDetail {

    final int scaledX;
    final int scaledY;
    final GameRenderer owner;

    ScaledCoordsCallable(GameRenderer owner, int scaledX, int scaledY) {
        this.owner = owner;
        this.scaledX = scaledX;
        this.scaledY = scaledY;
    }

    public String describe() {
        // For example, scaled (10, 20) with the mouse at (20, 40) gives "Scaled: (10, 20).
        // Absolute: (20, 40)".
        return String.format("Scaled: (%d, %d). Absolute: (%d, %d)",
                this.scaledX, this.scaledY, MouseInput.getX(), MouseInput.getY());
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
