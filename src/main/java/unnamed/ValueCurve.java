/*
 * Smooths a value toward a moving target by exponential approach, timing the gap between calls to
 * evaluate with System.nanoTime.
 */
package unnamed;

/**
 * A value that follows its target smoothly over time: each evaluation moves it toward the new
 * target, rising with one time constant and falling with another (seconds to cover about 63% of
 * the gap).
 */
public final class ValueCurve {
    private float value;
    /**
     * Negative until the first evaluate, which snaps value to the target instead of easing, so the
     * value given to the constructor is replaced on that call.
     */
    private long lastTime = -1L;

    public ValueCurve(float value, float riseSeconds, float fallSeconds) {
        this.value = value;
    }

    public float evaluate(float target, float riseSeconds, float fallSeconds) {
        long now = System.nanoTime();
        if (lastTime < 0L) {
            lastTime = now;
            value = target;
            return value;
        }
        float elapsed = (now - lastTime) / 1.0E9F;
        lastTime = now;
        float seconds = target > value ? riseSeconds : fallSeconds;
        // A zero or negative time constant makes the change instant.
        if (seconds <= 0.0F) {
            value = target;
        } else {
            // Covers a fraction 1 - e^(-elapsed/seconds) of the gap: with seconds 0.5 and 0.5 s
            // elapsed that is about 63%, so 0 moving toward 10 becomes about 6.3.
            value += (target - value) * (1.0F - (float) Math.exp(-elapsed / seconds));
        }
        return value;
    }
}
