/*
 * Hopper cart: a five-slot container inventory, the hopper tile with display offset 1, a hopper
 * container under the hopper GUI id, and a hopper position taken from the cart's own coordinates.
 */
package unnamed;

public final class HopperMinecart extends ContainerMinecart implements IHopper {

    public HopperMinecart(World2 world) {
        super(world);
    }

    public HopperMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.HOPPER;
    }

    @Override
    public MutableBlockState getDefaultDisplayTile() {
        return Blocks.HOPPER.getDefaultState();
    }

    @Override
    public int getDefaultDisplayOffset() {
        return 1;
    }

    @Override
    public int getSizeInventory() {
        return 5;
    }

    @Override
    public boolean processInitialInteract(EntityPlayer2 player, Hand hand) {
        return true;
    }

    @Override
    public World2 getWorld() {
        return world;
    }

    @Override
    public double getXPos() {
        return posX;
    }

    @Override
    public double getYPos() {
        // Y is reported 0.5 above posY, while X and Z are the cart's own.
        return posY + 0.5D;
    }

    @Override
    public double getZPos() {
        return posZ;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    @Override
    public String getGuiId() {
        return "minecraft:hopper";
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new ContainerHopper(playerInventory, this, player);
    }

}
