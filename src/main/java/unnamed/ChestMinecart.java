/*
 * Chest-carrying cart that fixes the inherited container inventory at 27 slots, shows a
 * north-facing chest as its default tile with display offset 8, and opens a chest container under
 * the chest GUI id.
 */
package unnamed;

public final class ChestMinecart extends ContainerMinecart {

    public ChestMinecart(World2 world) {
        super(world);
    }

    public ChestMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.CHEST;
    }

    @Override
    public MutableBlockState getDefaultDisplayTile() {
        return Blocks.CHEST.getDefaultState().withPropertyValue(BlockChest.FACING, Direction.NORTH);
    }

    @Override
    public int getDefaultDisplayOffset() {
        return 8;
    }

    @Override
    public String getGuiId() {
        return "minecraft:chest";
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new ContainerChest(playerInventory, this, player);
    }

}
