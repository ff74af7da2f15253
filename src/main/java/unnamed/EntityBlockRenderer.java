/*
 * Draws a block as an item. It sets each RGB channel to partialTicks with full alpha, rotates 90
 * degrees around Y, then renders a new ItemStack2 of the block, and it does not undo these GL
 * changes.
 */
package unnamed;

public class EntityBlockRenderer {

    private final ItemStackRenderer renderQueue;

    public EntityBlockRenderer(ItemStackRenderer renderQueue) {
        this.renderQueue = renderQueue;
    }

    public void renderEntityBlock(Block2 block3, float partialTicks) {
        GlStateManager.color(partialTicks, partialTicks, partialTicks, 1.0F);
        GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        this.renderQueue.renderItem(new ItemStack2(block3));
    }

}
