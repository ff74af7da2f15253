/*
 * Raw or cooked fish food whose nutrition, saturation, name and creative listing depend on the
 * fish type read from the stack. A cooked item uses cooked values only for cookable types and
 * falls back to raw values otherwise.
 */
package unnamed;

public final class FishItem extends FoodItem {

    private final boolean cooked;

    public FishItem(boolean cooked) {
        // Zero base values are passed because the overrides below compute both per stack.
        super(0, 0, false);
        this.cooked = cooked;
    }

    @Override
    public int getNutrition(ItemStack2 stack) {
        FishType fish = FishType.byItemStack(stack);
        // A cooked item holding a non-cookable type still gets raw nutrition.
        return cooked && fish.isCookable() ? fish.getCookedNutrition() : fish.getRawNutrition();
    }

    @Override
    public float getSaturationModifier(ItemStack2 stack) {
        FishType fish = FishType.byItemStack(stack);
        return cooked && fish.isCookable() ? fish.getCookedSaturation() : fish.getRawSaturation();
    }

    @Override
    public void fillItemCategory(CreativeTabs tab, FilledList<ItemStack2> items) {
        if (isInCreativeTab(tab)) {
            for (FishType fish : FishType.values()) {
                // The raw item lists every fish type; the cooked item lists only cookable ones.
                if (!cooked || fish.isCookable()) {
                    items.add(new ItemStack2(this, 1, fish.getMetadata()));
                }
            }
        }
    }

    @Override
    public String getDescriptionId(ItemStack2 stack) {
        FishType fish = FishType.byItemStack(stack);
        // Gives base key, type name, then "cooked" or "raw", e.g. base key + ".<name>.raw" for a
        // raw fish.
        return getTranslationKey() + '.' + fish.getName() + '.' + (cooked && fish.isCookable() ? "cooked" : "raw");
    }
}
