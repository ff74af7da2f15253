/*
 * Base block entity that saves a BlockLock alongside the parent's data and builds a chat name from
 * the custom name, or else a translatable component of getName.
 */
package unnamed;

public abstract class TileEntityBase extends TileEntity2 implements InventoryHolder {
    private BlockLock components = BlockLock.EMPTY;

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        components = BlockLock.readFromNbt(nbt);
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        // When components is null, nothing extra is written.
        if (components != null) {
            components.writeToNbt(nbt);
        }
        return nbt;
    }

    @Override
    public TextComponent2 getChatName() {
        return this.hasCustomName() ? new TextComponent(this.getName()) : new TranslatableComponent(this.getName());
    }
}
