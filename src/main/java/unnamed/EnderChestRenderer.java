/*
 * Reuses the chest renderer with the ender texture and takes the lid angle from the ender chest
 * tile.
 */
package unnamed;

/**
 * Ender chests: the chest renderer with the ender chest's texture and tile.
 */
public class EnderChestRenderer extends ChestRenderer {

    public EnderChestRenderer(GameClient client) {
        super(client, new NamespacedId("textures/entity/chest/ender.png"));
    }

    @Override
    protected float getLidAngle(TileEntity2 tileEntity, float partialTicks) {
        EnderChestTileEntity chest = (EnderChestTileEntity) tileEntity;
        // Blends between ticks: prev 0.3, current 0.4 and partialTicks 0.5 give 0.35.
        return chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks;
    }
}
