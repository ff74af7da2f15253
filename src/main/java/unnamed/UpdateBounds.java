/*
 * Tracks a bounding rectangle of x, y points for a player, growing it as points are included.
 */
package unnamed;

public class UpdateBounds {

    public final EntityPlayer2 player;
    /**
     * Starts dirty with the box 0..127 on both axes, so only points outside that range widen it.
     */
    private boolean dirty = true;
    private int minX;
    private int minY;
    private int maxX = 127;
    private int maxY = 127;

    public UpdateBounds(EntityPlayer2 player) {
        this.player = player;
    }

    public void include(int x, int y) {
        if (this.dirty) {
            this.minX = Math.min(this.minX, x);
            this.minY = Math.min(this.minY, y);
            this.maxX = Math.max(this.maxX, x);
            this.maxY = Math.max(this.maxY, y);
        } else {
            this.dirty = true;
            this.minX = x;
            this.minY = y;
            this.maxX = x;
            this.maxY = y;
        }
    }
}
