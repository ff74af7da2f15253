/*
 * Each call rolls a price from value and builds a fresh map stack, so every call yields its own
 * offer.
 */
package unnamed;

import java.util.Random;

/**
 * The cartographer sells an explorer map for emeralds and a compass. The map is named after the
 * destination and carries its marker type; the server fills in where it leads.
 */
public class TreasureMapTrade implements TradeEntry {
    public final IntRange value;
    public final String destination;
    public final MapDecorationType destinationType;

    public TreasureMapTrade(IntRange value, String destination, MapDecorationType destinationType) {
        this.value = value;
        this.destination = destination;
        this.destinationType = destinationType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addMerchantRecipe(VillagerEntity merchant, MerchantRecipeList recipes, Random random) {
        int price = this.value.getPrice(random);
        ItemStack2 map = new ItemStack2(Items.FILLED_MAP);
        // The destination "Monument" gives the key "filled_map.monument"; Locale.ROOT keeps the
        // lowercasing the same under any system locale.
        map.getOrCreateSubTag("display").setString("LocName", "filled_map." + this.destination.toLowerCase(java.util.Locale.ROOT));
        // Stores the marker type's id as a byte under its own sub-tag.
        map.getOrCreateSubTag("MapDecorationType").setByte("type", this.destinationType.getId());
        // The emerald stack holds price emeralds with metadata 0, and the compass is the second
        // item asked for.
        recipes.add(new MerchantRecipe(new ItemStack2(Items.EMERALD, price, 0), new ItemStack2(Items.COMPASS), map));
    }
}
