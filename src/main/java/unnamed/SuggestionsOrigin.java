/*
 * Holds one block entity, fixed at construction and read through the public field.
 */
package unnamed;

/**
 * Holds the block entity whose position the command suggestions complete relative to.
 */
public class SuggestionsOrigin {
    public final TileEntity2 tileEntity;

    public SuggestionsOrigin(TileEntity2 tileEntity) {
        this.tileEntity = tileEntity;
    }
}
