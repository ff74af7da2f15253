/*
 * One run of beam: its colour array and a height starting at 1 that calculateBeam raises.
 */
package unnamed;

public class BeamSegment {
    private final float[] color;
    private int height;

    public BeamSegment(float[] color) {
        this.color = color;
        this.height = 1;
    }

    protected void incrementHeight() {
        this.height++;
    }

    public float[] getColors() {
        return this.color;
    }

    public int getHeight() {
        return this.height;
    }
}
