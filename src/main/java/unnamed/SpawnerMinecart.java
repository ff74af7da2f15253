/*
 * Cart carrying mob-spawner logic bound to itself. Each update runs the base cart movement first
 * and then the spawner, and NBT loading also fills the spawner. Every status byte goes to the
 * spawner's event handler instead of the parent.
 */
package unnamed;

public final class SpawnerMinecart extends Minecart {

    private final MobSpawnerLogic spawnerLogic;

    public SpawnerMinecart(World2 world) {
        super(world);
        spawnerLogic = new SpawnerMinecartLogic(this);
    }

    public SpawnerMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
        spawnerLogic = new SpawnerMinecartLogic(this);
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.SPAWNER;
    }

    @Override
    public MutableBlockState getDefaultDisplayTile() {
        return Blocks.MOB_SPAWNER.getDefaultState();
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        spawnerLogic.readFromNBT(compound);
    }

    @Override
    public void handleStatusUpdate(byte status) {
        // The parent's status handling is not called for any byte.
        spawnerLogic.handleEvent(status);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        spawnerLogic.updateSpawner();
    }

}
