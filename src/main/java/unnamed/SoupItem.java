/*
 * Food item whose nutrition and saturation modifier come straight from its constructor arguments;
 * what eating it does is entirely FoodItem's behaviour.
 */
package unnamed;

/**
 * FoodItem built with false as its third argument. onItemUseFinish only delegates to the
 * superclass.
 */
public final class SoupItem extends FoodItem {

    public SoupItem(int nutrition, float saturationModifier) {
        super(nutrition, saturationModifier, false);
    }

    @Override
    public ItemStack2 onItemUseFinish(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return super.onItemUseFinish(stack, world, entity);
    }

}
