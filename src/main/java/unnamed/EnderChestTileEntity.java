/*
 * Tracks how many players are using an ender chest and animates its lid from that count. openChest
 * and closeChest change the count and broadcast it as block event 1, and receiveClientEvent
 * applies that event. tick moves the lid towards open or shut and rebroadcasts the count every so
 * often.
 */
package unnamed;

public final class EnderChestTileEntity extends TileEntity2 implements Tickable2 {

    /**
     * lidAngle is kept within 0..1, and prevLidAngle holds last tick's value for the renderer to
     * blend from.
     */
    public float lidAngle;
    public float prevLidAngle;
    public int playersUsing;
    private int ticks;

    @Override
    public void tick() {
        if (++ticks % 20 * 4 == 0) {
            // Periodically resends the user count under event id 1, the id receiveClientEvent
            // accepts.
            world.addBlockEvent(x, y, z, Blocks.CHEST, 1, playersUsing);
        }
        // Saved before stepping so the renderer can blend the two values. Starting from closed,
        // the lid is fully open after about 10 ticks.
        prevLidAngle = lidAngle;
        // Opens while anyone is using the chest and closes otherwise, in 0.1 steps clamped to
        // 0..1.
        if (playersUsing == 0 && lidAngle > 0.0F || playersUsing > 0 && lidAngle < 1.0F) {
            float oldLidAngle = lidAngle;
            if (playersUsing > 0) {
                lidAngle += 0.1F;
            }
            else {
                lidAngle -= 0.1F;
            }
            if (lidAngle > 1.0F) {
                lidAngle = 1.0F;
            }
            if (lidAngle < 0.0F) {
                lidAngle = 0.0F;
            }
        }
    }

    @Override
    public boolean receiveClientEvent(int id, int playersUsing) {
        if (id == 1) {
            this.playersUsing = playersUsing;
            return true;
        }
        // Ids other than 1 go to the parent.
        return super.receiveClientEvent(id, playersUsing);
    }

    @Override
    public void invalidate() {
        // The cache is cleared before the parent invalidates the entity.
        clearCache();
        super.invalidate();
    }

    /**
     * Counts change before broadcasting, so the event carries the new value.
     */
    public void openChest() {
        world.addBlockEvent(x, y, z, Blocks.CHEST, 1, ++playersUsing);
    }

    public void closeChest() {
        world.addBlockEvent(x, y, z, Blocks.CHEST, 1, --playersUsing);
    }

    public boolean isUsableByPlayer(EntityPlayer2 player) {
        // Refused once this entity is no longer the one at its position.
        if (world.getTileEntity(x, y, z) != this) {
            return false;
        }
        // 64 is 8 squared, so the player must be within 8 blocks of the centre.
        return player.getDistanceSq(x + 0.5, y + 0.5, z + 0.5) <= 64.0;
    }
}
