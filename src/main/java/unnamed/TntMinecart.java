/*
 * The fuse field is the whole state: -1 while unlit, set to 80 by ignite, then lowered by one in
 * each onUpdate down to 0, where it stays.
 */
package unnamed;

/**
 * A minecart carrying TNT: status 10 from the server lights its fuse, which burns down for 80
 * ticks while smoke rises.
 */
public class TntMinecart extends Minecart {
    /**
     * -1 means not lit; isIgnited tests for this value.
     */
    private int fuse = -1;

    public TntMinecart(World2 world) {
        super(world);
    }

    public TntMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.TNT;
    }

    @Override
    public MutableBlockState getDefaultDisplayTile() {
        return Blocks.TNT.getDefaultState();
    }

    @Override
    public void onUpdate() {
        // The parent's update runs before the fuse burns down.
        super.onUpdate();
        if (this.fuse > 0) {
            --this.fuse;
            // Smoke puffs half a block above the cart on each tick that the fuse still burns.
            this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        if (id == 10) {
            this.ignite();
        } else {
            // Any other status id goes to the parent.
            super.handleStatusUpdate(id);
        }
    }

    public void ignite() {
        // Calling it again restarts the fuse at 80.
        this.fuse = 80;
    }

    public int getFuseTicks() {
        // Read by the renderer for the swell and the flash; 0 means burnt out but still lit.
        return this.fuse;
    }

    public boolean isIgnited() {
        return this.fuse > -1;
    }
}
