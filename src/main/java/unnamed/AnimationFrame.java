/*
 * Mutable frame record. The constructor sets the tile and the duration, and rotation starts at 0.
 */
package unnamed;

/**
 * One frame of an animated texture: which tile it shows (xPos), how many ticks it lasts (yPos),
 * and the ticks already spent on it (rotation).
 */
public class AnimationFrame {
    public int xPos;
    public int yPos;
    public int rotation;

    public AnimationFrame(int xPos, int yPos) {
        this.xPos = xPos;
        this.yPos = yPos;
    }
}
