/*
 * Base food item that stores nutrition, saturation and the wolf-favourite flag, and answers the
 * Edible queries from them. Use and finishing are handed to ItemHelper.useFood and
 * ItemHelper.finishEating, with a fixed eat duration and eating animation. setAlwaysEdible is the
 * one mutator and returns this for chained setup.
 */
package unnamed;

public class FoodItem extends BaseItem implements Edible {

    /**
     * Every food takes this same use duration of 32, returned by getUseDuration.
     */
    public final int maxUseDuration = 32;
    private final int nutrition;
    private final float saturation;
    private final boolean wolfFavoriteMeat;
    /**
     * The only mutable field. It is set after construction through setAlwaysEdible.
     */
    private boolean alwaysEdible;

    public FoodItem(int nutrition, float saturation, boolean wolfFavoriteMeat) {
        this.nutrition = nutrition;
        this.wolfFavoriteMeat = wolfFavoriteMeat;
        this.saturation = saturation;
        setCreativeTab(CreativeTabs.FOOD);
    }

    public FoodItem(int nutrition, boolean wolfFavoriteMeat) {
        // The two-argument form uses a default saturation of 0.6.
        this(nutrition, 0.6f, wolfFavoriteMeat);
    }

    @Override
    public ItemStack2 finishUsingItem(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        // Eating effects are applied by ItemHelper.finishEating using this item's Edible values.
        return ItemHelper.finishEating(this, stack, world, entity);
    }

    @Override
    public void releaseUsing(ItemStack2 stack, World2 world, EntityPlayer2 player) {
    }

    @Override
    public int getUseDuration(ItemStack2 stack) {
        return maxUseDuration;
    }

    @Override
    public ItemUseAction getUseAnimation(ItemStack2 stack) {
        return ItemUseAction.EAT;
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        return ItemHelper.useFood(this, world, player, hand);
    }

    @Override
    public int getNutrition(ItemStack2 stack) {
        return nutrition;
    }

    @Override
    public float getSaturationModifier(ItemStack2 stack) {
        return saturation;
    }

    @Override
    public boolean isWolfsFavoriteMeat() {
        return wolfFavoriteMeat;
    }

    @Override
    public boolean isAlwaysEdible() {
        return alwaysEdible;
    }

    // Marks this food as edible even when the eater is not hungry.
    public FoodItem setAlwaysEdible() {
        alwaysEdible = true;
        return this;
    }
}
