package unnamed;

public class ThrownItemStackRenderer extends ThrownItemRenderer<ThrownItemEntity> {

    public ThrownItemStackRenderer(RenderManager renderManager, ItemRenderer itemRenderer) {
        super(renderManager, Items.thrownItem, itemRenderer);
    }

    @Override
    public ItemStack2 getStackToRender(ThrownItemEntity entity) {
        return entity.getItemStack();
    }

}
