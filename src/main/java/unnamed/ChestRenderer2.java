package unnamed;

/**
 * Ender chests: the chest renderer with the ender chest's texture and tile.
 */
public class ChestRenderer2 extends ChestRenderer {

    public ChestRenderer2(GameClient client) {
        super(client, new NamespacedId("textures/entity/chest/ender.png"));
    }

    @Override
    protected float getLidAngle(TileEntity2 tileEntity, float partialTicks) {
        ChestTileEntity2 chest = (ChestTileEntity2) tileEntity;
        return chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks;
    }
}
