/*
 * Renders a thrown item entity by drawing the item stack that the entity itself holds.
 */
package unnamed;

public class ThrownItemStackRenderer extends ThrownItemRenderer<ThrownItemEntity> {

    public ThrownItemStackRenderer(RenderManager renderManager, DroppedItemRenderer itemRenderer) {
        super(renderManager, Items.thrownItem, itemRenderer);
    }

    @Override
    public ItemStack2 getStackToRender(ThrownItemEntity entity) {
        return entity.getItemStack();
    }

}
