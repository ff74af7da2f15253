/*
 * Dispenser subclass that only changes the default name key and GUI id; inventory and saving are
 * inherited.
 */
package unnamed;

public final class DropperTileEntity extends DispenserTileEntity {

    @Override
    public String getName() {
        return hasCustomName() ? customName : "container.dropper";
    }

    @Override
    public String getGuiId() {
        return "minecraft:dropper";
    }
}
