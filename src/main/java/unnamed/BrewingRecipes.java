/*
 * Keeps three static lists that init fills: container matchers, item mixes that change the kind of
 * bottle, and type mixes that change the potion inside. The lookups scan the mix lists in
 * insertion order, so the first matching entry wins. brew tries item mixes before type mixes, and
 * isPotionBrewable asks the same two questions without building a stack. Before init runs, every
 * query answers false and brew returns its input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The brewing recipes: which bottles a brewing stand takes (matchers), which ingredient turns a
 * potion type into another, and which turns a potion item into another (gunpowder makes it
 * splash, dragon's breath lingering). init() fills them at bootstrap.
 */
public final class BrewingRecipes {
    public static final List<Ingredient> matchers = new ArrayList<>();
    private static final List<Mix<PotionType>> TYPE_MIXES = new ArrayList<>();
    private static final List<Mix<BaseItem>> ITEM_MIXES = new ArrayList<>();

    private BrewingRecipes() {
    }

    /**
     * One recipe: a bottle whose item or potion type is identical to input, plus a reagent that
     * the Ingredient matches, yields output.
     */
    private static final class Mix<T> {
        final T input;
        final Ingredient reagent;
        final T output;

        Mix(T input, Ingredient reagent, T output) {
            this.input = input;
            this.reagent = reagent;
            this.output = output;
        }
    }

    /**
     * True when the stack serves as a reagent in any recipe, whatever bottle it would meet.
     */
    public static boolean isIngredient(ItemStack2 stack) {
        return isItemConversionReagent(stack) || isTypeConversionReagent(stack);
    }

    public static boolean isBrewingIngredient(ItemStack2 stack) {
        return isIngredient(stack);
    }

    private static boolean isItemConversionReagent(ItemStack2 stack) {
        for (Mix<BaseItem> mix : ITEM_MIXES) {
            if (mix.reagent.matches(stack)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isTypeConversionReagent(ItemStack2 stack) {
        for (Mix<PotionType> mix : TYPE_MIXES) {
            if (mix.reagent.matches(stack)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPotionBrewable(ItemStack2 potion, ItemStack2 reagent) {
        return hasItemConversions(potion, reagent) || hasTypeConversions(potion, reagent);
    }

    private static boolean hasItemConversions(ItemStack2 potion, ItemStack2 reagent) {
        for (Mix<BaseItem> mix : ITEM_MIXES) {
            // Only the bottle's item is compared, by identity, and its contents are ignored, so a
            // splash bottle of any potion accepts dragon's breath.
            if (mix.input == potion.getItem() && mix.reagent.matches(reagent)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTypeConversions(ItemStack2 potion, ItemStack2 reagent) {
        // The type is read from the stack's contents, so the kind of bottle does not matter: a
        // splash or lingering bottle of awkward accepts sugar just as a plain one does.
        PotionType type = PotionUtils.getPotionFromItem(potion);
        for (Mix<PotionType> mix : TYPE_MIXES) {
            if (mix.input == type && mix.reagent.matches(reagent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bottle that reagent turns potion into; the bottle itself when nothing applies.
     */
    public static ItemStack2 brew(ItemStack2 reagent, ItemStack2 potion) {
        // An empty bottle slot is returned unchanged, without looking at the reagent.
        if (!potion.isEmpty()) {
            PotionType type = PotionUtils.getPotionFromItem(potion);
            BaseItem item = potion.getItem();
            for (Mix<BaseItem> mix : ITEM_MIXES) {
                if (mix.input == item && mix.reagent.matches(reagent)) {
                    // Worked example: a POTION holding awkward plus gunpowder gives a new
                    // SPLASH_POTION that still holds awkward, because the type read above is
                    // copied onto the new item.
                    return PotionUtils.addPotionToItemStack(new ItemStack2(mix.output), type);
                }
            }
            for (Mix<PotionType> mix : TYPE_MIXES) {
                if (mix.input == type && mix.reagent.matches(reagent)) {
                    // Worked example: a lingering bottle of swiftness plus redstone finds no item
                    // mix, so it becomes a new lingering bottle of long_swiftness.
                    return PotionUtils.addPotionToItemStack(new ItemStack2(item), mix.output);
                }
            }
        }
        // With no match, the same stack object is returned, not a copy.
        return potion;
    }

    /**
     * Every call appends to the lists, so a second call adds each recipe again after the first
     * copies.
     */
    public static void init() {
        addContainer(Items.POTION);
        addContainer(Items.SPLASH_POTION);
        addContainer(Items.LINGERING_POTION);
        addContainerRecipe(Items.POTION, Items.GUNPOWDER, Items.SPLASH_POTION);
        addContainerRecipe(Items.SPLASH_POTION, Items.DRAGON_BREATH, Items.LINGERING_POTION);
        // Chains are built from these entries: water and nether wart give awkward, awkward and
        // golden carrot give night_vision, and redstone then gives long_night_vision.
        addMix("water", Items.SPECKLED_MELON, "mundane");
        addMix("water", Items.GHAST_TEAR, "mundane");
        addMix("water", Items.RABBIT_FOOT, "mundane");
        addMix("water", Items.BLAZE_POWDER, "mundane");
        addMix("water", Items.SPIDER_EYE, "mundane");
        addMix("water", Items.SUGAR, "mundane");
        addMix("water", Items.MAGMA_CREAM, "mundane");
        addMix("water", Items.GLOWSTONE_DUST, "thick");
        addMix("water", Items.REDSTONE, "mundane");
        addMix("water", Items.NETHER_WART, "awkward");
        addMix("awkward", Items.GOLDEN_CARROT, "night_vision");
        addMix("night_vision", Items.REDSTONE, "long_night_vision");
        addMix("night_vision", Items.FERMENTED_SPIDER_EYE, "invisibility");
        addMix("long_night_vision", Items.FERMENTED_SPIDER_EYE, "long_invisibility");
        addMix("invisibility", Items.REDSTONE, "long_invisibility");
        addMix("awkward", Items.MAGMA_CREAM, "fire_resistance");
        addMix("fire_resistance", Items.REDSTONE, "long_fire_resistance");
        addMix("awkward", Items.RABBIT_FOOT, "leaping");
        addMix("leaping", Items.REDSTONE, "long_leaping");
        addMix("leaping", Items.GLOWSTONE_DUST, "strong_leaping");
        addMix("leaping", Items.FERMENTED_SPIDER_EYE, "slowness");
        addMix("long_leaping", Items.FERMENTED_SPIDER_EYE, "long_slowness");
        addMix("slowness", Items.REDSTONE, "long_slowness");
        addMix("swiftness", Items.FERMENTED_SPIDER_EYE, "slowness");
        addMix("long_swiftness", Items.FERMENTED_SPIDER_EYE, "long_slowness");
        addMix("awkward", Items.SUGAR, "swiftness");
        addMix("swiftness", Items.REDSTONE, "long_swiftness");
        addMix("swiftness", Items.GLOWSTONE_DUST, "strong_swiftness");
        // This is the only reagent built from a stack with a set metadata, 3, rather than from the
        // bare item.
        addMix("awkward", Items.FISH, 3, "water_breathing");
        addMix("water_breathing", Items.REDSTONE, "long_water_breathing");
        addMix("awkward", Items.SPECKLED_MELON, "healing");
        addMix("healing", Items.GLOWSTONE_DUST, "strong_healing");
        addMix("healing", Items.FERMENTED_SPIDER_EYE, "harming");
        addMix("strong_healing", Items.FERMENTED_SPIDER_EYE, "strong_harming");
        addMix("harming", Items.GLOWSTONE_DUST, "strong_harming");
        addMix("poison", Items.FERMENTED_SPIDER_EYE, "harming");
        addMix("long_poison", Items.FERMENTED_SPIDER_EYE, "harming");
        addMix("strong_poison", Items.FERMENTED_SPIDER_EYE, "strong_harming");
        addMix("awkward", Items.SPIDER_EYE, "poison");
        addMix("poison", Items.REDSTONE, "long_poison");
        addMix("poison", Items.GLOWSTONE_DUST, "strong_poison");
        addMix("awkward", Items.GHAST_TEAR, "regeneration");
        addMix("regeneration", Items.REDSTONE, "long_regeneration");
        addMix("regeneration", Items.GLOWSTONE_DUST, "strong_regeneration");
        addMix("awkward", Items.BLAZE_POWDER, "strength");
        addMix("strength", Items.REDSTONE, "long_strength");
        addMix("strength", Items.GLOWSTONE_DUST, "strong_strength");
        addMix("water", Items.FERMENTED_SPIDER_EYE, "weakness");
        addMix("weakness", Items.REDSTONE, "long_weakness");
    }

    /**
     * Container items go only to matchers; no mix is added here.
     */
    private static void addContainer(BaseItem item) {
        matchers.add(Ingredient.fromItem(item));
    }

    private static void addContainerRecipe(BaseItem input, BaseItem reagent, BaseItem output) {
        ITEM_MIXES.add(new Mix<>(input, Ingredient.fromItem(reagent), output));
    }

    private static void addMix(String input, BaseItem reagent, String output) {
        TYPE_MIXES.add(new Mix<>(potionType(input), Ingredient.fromItem(reagent), potionType(output)));
    }

    private static void addMix(String input, BaseItem reagent, int reagentMeta, String output) {
        TYPE_MIXES.add(new Mix<>(potionType(input), Ingredient.fromStacks(new ItemStack2(reagent, 1, reagentMeta)), potionType(output)));
    }

    /**
     * Names are resolved once, when init runs, and lookups compare the resolved objects by
     * identity.
     */
    private static PotionType potionType(String name) {
        return PotionType.getPotionTypeForName(name);
    }
}
