/*
 * The four phases of the lid animation, stepped by ShulkerBoxTileEntity.updateProgress.
 */
package unnamed;

public enum ShulkerBoxState {
    CLOSED, OPENING, OPENED, CLOSING
}
