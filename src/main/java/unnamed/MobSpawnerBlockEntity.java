/*
 * Block entity that hands saving, loading, ticking and client events to a MobSpawnerLogic bound to
 * itself, so all spawner state lives in that logic object.
 */
package unnamed;

public final class MobSpawnerBlockEntity extends TileEntity2 implements Tickable2 {
    private final MobSpawnerLogic spawnerLogic = new SpawnerLogicImpl(this);

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        spawnerLogic.readFromNbt(nbt);
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        spawnerLogic.writeToNbt(nbt);
        return nbt;
    }

    @Override
    public void tick() {
        spawnerLogic.updateSpawner();
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        // Full save data minus the SpawnPotentials list.
        NBTTagCompound nbtcompound = writeToNBT(new NBTTagCompound());
        nbtcompound.removeTag("SpawnPotentials");
        return nbtcompound;
    }

    @Override
    public boolean receiveClientEvent(int id, int value) {
        // The logic sees the event first; super only gets it when the logic returns false.
        return spawnerLogic.handleClientEvent(id) || super.receiveClientEvent(id, value);
    }

    public MobSpawnerLogic getSpawnerLogic() {
        return spawnerLogic;
    }
}
