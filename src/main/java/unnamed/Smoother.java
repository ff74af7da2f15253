package unnamed;

/**
 * Simple smoother used for smoothing input changes.
 */
public final class Smoother {
    // Accumulated input
    private float velocity;
    // Smoothed input
    private float position;
    private float average;

    /**
     * Adds input and returns the smoothed change.
     *
     * @param update input to add
     * @param power  fraction of the remaining difference to apply
     * @return the smoothed change
     */
    public float update(float update, float power) {
        velocity += update;
        float delta = (velocity - position) * power;
        average += (delta - average) * 0.5f;
        // A step larger than the running average in its own direction is cut to the average.
        // Velocity 10, position 0 and power 0.5 give delta 5, average 2.5, and step 2.5.
        if ((delta > 0.0f && delta > average) || (delta < 0.0f && delta < average)) {
            delta = average;
        }
        this.position += delta;
        return delta;
    }

    /**
     * Clears state of the smoother.
     */
    public void reset() {
        velocity = 0.0f;
        position = 0.0f;
        average = 0.0f;
    }
}
