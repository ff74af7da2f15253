/*
 * Plain cart type that reports RIDEABLE. Interaction from a sneaking player returns false, and any
 * other interaction returns true.
 */
package unnamed;

public final class RideableMinecart extends Minecart {

    public RideableMinecart(World2 world) {
        super(world);
    }

    public RideableMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean processInitialInteract(EntityPlayer2 player, Hand hand) {
        if (player.isSneaking()) {
            return false;
        } else {
            if (isBeingRidden()) {
                return true;
            }

            return true;
        }
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.RIDEABLE;
    }

}
