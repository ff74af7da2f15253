/*
 * Crash-report detail that writes the window's scaled size, the client's absolute display size and
 * the scale factor into one line, read at the time call runs.
 */
package unnamed;

class ScaleFactorCallable implements ReportDetail {

    final AutoScaledResolution window;
    final GameRenderer owner;

    ScaleFactorCallable(GameRenderer owner, AutoScaledResolution window) {
        this.owner = owner;
        this.window = window;
    }

    public String describe() {
        // For example, a scaled size of 960x540, a display of 1920x1080 and factor 2 give "Scaled:
        // (960, 540). Absolute: (1920, 1080). Scale factor of 2".
        return String.format("Scaled: (%d, %d). Absolute: (%d, %d). Scale factor of %d",
                this.window.getScaledWidth(), this.window.getScaledHeight(),
                this.owner.client.displayWidth, this.owner.client.displayHeight,
                this.window.getScaleFactor());
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
