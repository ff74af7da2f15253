/*
 * Adapts spawner logic to a cart: world and update position come from the cart, and onEvent does
 * nothing.
 */
package unnamed;

class SpawnerMinecartLogic extends MobSpawnerLogic {

    final SpawnerMinecart minecart;

    SpawnerMinecartLogic(SpawnerMinecart minecart) {
        this.minecart = minecart;
    }

    @Override
    public void onEvent(int eventId) {
    }

    @Override
    public World2 getWorld() {
        return minecart.world;
    }

    @Override
    public BlockVector getUpdatePacket() {
        return new BlockVector(minecart);
    }

}
