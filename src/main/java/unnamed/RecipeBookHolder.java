package unnamed;

/**
 * Holds the block entity whose position the command suggestions complete relative to.
 */
public class RecipeBookHolder {
    public final TileEntity2 tileEntity;

    public RecipeBookHolder(TileEntity2 tileEntity) {
        this.tileEntity = tileEntity;
    }
}
