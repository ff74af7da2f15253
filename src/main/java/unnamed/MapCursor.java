package unnamed;

/**
 * One frame of an animated texture: which tile it shows (xPos), how many ticks it lasts (yPos),
 * and the ticks already spent on it (rotation).
 */
public class MapCursor {
    public int xPos;
    public int yPos;
    public int rotation;

    public MapCursor(int xPos, int yPos) {
        this.xPos = xPos;
        this.yPos = yPos;
    }
}
