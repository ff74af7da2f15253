/*
 * One shared table is filled in the private constructor through three register methods that all
 * end in registerReplacement, and getReplacement scans it with matchesStack. registerItem turns a
 * block into its item and registerAllMetadata gives the key metadata 32767, so both make wildcard
 * keys, while registerReplacement stores the key as given. The register methods and
 * getReplacements are public, so entries can be added after construction.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton table mapping an input stack to its replacement. Input metadata 32767 acts as a
 * wildcard. Because of this, lookup scans every entry and compares them instead of using map
 * equality.
 */
public final class SmeltingRecipes {
	
	/**
	 * Built during class initialisation, so the whole table exists before getInstance first
	 * returns it.
	 */
	private static final SmeltingRecipes instance = new SmeltingRecipes();
	/**
	 * HashMap iteration order is unspecified. If two keys match the same input, which output
	 * getReplacement returns is not fixed.
	 */
	private final Map<ItemStack2, ItemStack2> recipes = new HashMap<>();
	
	public static SmeltingRecipes getInstance() {
		return instance;
	}
	
	private SmeltingRecipes() {
		// Block inputs are converted to their item and match any metadata.
		registerItem(Blocks.IRON_ORE, new ItemStack2(Items.IRON_INGOT));
		registerItem(Blocks.GOLD_ORE, new ItemStack2(Items.GOLD_INGOT));
		registerItem(Blocks.DIAMOND_ORE, new ItemStack2(Items.DIAMOND));
		registerItem(Blocks.SAND, new ItemStack2(Blocks.GLASS));
		// Raw meats are items already, so they skip the block-to-item step of registerItem.
		registerAllMetadata(Items.PORKCHOP, new ItemStack2(Items.COOKED_PORKCHOP));
		registerAllMetadata(Items.BEEF, new ItemStack2(Items.COOKED_BEEF));
		registerAllMetadata(Items.CHICKEN, new ItemStack2(Items.COOKED_CHICKEN));
		registerAllMetadata(Items.RABBIT, new ItemStack2(Items.COOKED_RABBIT));
		registerAllMetadata(Items.MUTTON, new ItemStack2(Items.COOKED_MUTTON));
		// Cobblestone uses a block on both sides: the key holds the block's item and the output is
		// a block stack.
		registerItem(Blocks.COBBLESTONE, new ItemStack2(Blocks.STONE));
		// Only the default stone brick metadata maps to cracked; the other variants get no entry.
		registerReplacement(new ItemStack2(Blocks.STONEBRICK, 1, StoneBrickBlock.DEFAULT_META), new ItemStack2(Blocks.STONEBRICK, 1, StoneBrickBlock.CRACKED_META));
		registerAllMetadata(Items.CLAY_BALL, new ItemStack2(Items.BRICK));
		registerItem(Blocks.CLAY, new ItemStack2(Blocks.HARDENED_CLAY));
		// The dye output's metadata is the green colour's dye damage, passed as the third
		// constructor argument.
		registerItem(Blocks.CACTUS, new ItemStack2(Items.DYE, 1, EnumDyeColor.GREEN.getDyeDamage()));
		// Both log blocks map to coal with metadata 1, whatever the log's metadata.
		registerItem(Blocks.LOG, new ItemStack2(Items.COAL, 1, 1));
		registerItem(Blocks.LOG2, new ItemStack2(Items.COAL, 1, 1));
		registerItem(Blocks.EMERALD_ORE, new ItemStack2(Items.EMERALD));
		registerAllMetadata(Items.POTATO, new ItemStack2(Items.BAKED_POTATO));
		registerItem(Blocks.NETHERRACK, new ItemStack2(Items.NETHERBRICK));
		// Only sponge metadata 1 matches; it becomes metadata 0.
		registerReplacement(new ItemStack2(Blocks.SPONGE, 1, 1), new ItemStack2(Blocks.SPONGE, 1, 0));
		// Chorus fruit gets a wildcard key like the meats, so every metadata matches.
		registerAllMetadata(Items.CHORUS_FRUIT, new ItemStack2(Items.CHORUS_FRUIT_POPPED));
		// Only fish types whose canCook is true get an entry. The output keeps the input's
		// metadata.
		for(FishType type : FishType.values()) {
			if(type.canCook()) {
				// A raw fish type skipped here makes getReplacement return EMPTY for that
				// metadata.
				registerReplacement(new ItemStack2(Items.FISH, 1, type.getMetadata()), new ItemStack2(Items.COOKED_FISH, 1, type.getMetadata()));
			}
		}
		// Coal ore's output is built without a metadata argument, unlike the explicit 1 on the log
		// entries.
		registerItem(Blocks.COAL_ORE, new ItemStack2(Items.COAL));
		registerItem(Blocks.REDSTONE_ORE, new ItemStack2(Items.REDSTONE));
		// Lapis ore gives dye with the blue colour's dye damage, in the same way as cactus uses
		// green.
		registerItem(Blocks.LAPIS_ORE, new ItemStack2(Items.DYE, 1, EnumDyeColor.BLUE.getDyeDamage()));
		registerItem(Blocks.QUARTZ_ORE, new ItemStack2(Items.QUARTZ));
		
		// Any chainmail or iron gear, at any damage, yields one iron nugget.
		registerAllMetadata(Items.CHAINMAIL_HELMET, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.CHAINMAIL_CHESTPLATE, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.CHAINMAIL_LEGGINGS, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.CHAINMAIL_BOOTS, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_PICKAXE, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_SHOVEL, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_AXE, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_HOE, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_SWORD, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_HELMET, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_CHESTPLATE, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_LEGGINGS, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_BOOTS, new ItemStack2(Items.IRON_NUGGET));
		registerAllMetadata(Items.IRON_HORSE_ARMOR, new ItemStack2(Items.IRON_NUGGET));
		
		// Golden gear at any metadata yields one gold nugget.
		registerAllMetadata(Items.GOLDEN_PICKAXE, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_SHOVEL, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_AXE, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_HOE, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_SWORD, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_HELMET, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_CHESTPLATE, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_LEGGINGS, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_BOOTS, new ItemStack2(Items.GOLD_NUGGET));
		registerAllMetadata(Items.GOLDEN_HORSE_ARMOR, new ItemStack2(Items.GOLD_NUGGET));
		
		// Each stained clay color maps to the glazed terracotta of the same color, matched by
		// exact metadata.
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.WHITE.getMetadata()), new ItemStack2(Blocks.WHITE_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.ORANGE.getMetadata()), new ItemStack2(Blocks.ORANGE_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.MAGENTA.getMetadata()), new ItemStack2(Blocks.MAGENTA_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.LIGHT_BLUE.getMetadata()), new ItemStack2(Blocks.LIGHT_BLUE_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.YELLOW.getMetadata()), new ItemStack2(Blocks.YELLOW_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.LIME.getMetadata()), new ItemStack2(Blocks.LIME_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.PINK.getMetadata()), new ItemStack2(Blocks.PINK_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.GRAY.getMetadata()), new ItemStack2(Blocks.GRAY_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.SILVER.getMetadata()), new ItemStack2(Blocks.SILVER_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.CYAN.getMetadata()), new ItemStack2(Blocks.CYAN_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.PURPLE.getMetadata()), new ItemStack2(Blocks.PURPLE_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.BLUE.getMetadata()), new ItemStack2(Blocks.BLUE_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.BROWN.getMetadata()), new ItemStack2(Blocks.BROWN_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.GREEN.getMetadata()), new ItemStack2(Blocks.GREEN_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.RED.getMetadata()), new ItemStack2(Blocks.RED_GLAZED_TERRACOTTA));
		registerReplacement(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 1, EnumDyeColor.BLACK.getMetadata()), new ItemStack2(Blocks.BLACK_GLAZED_TERRACOTTA));
	}
	
	public void registerItem(Block2 input, ItemStack2 output) {
        // The key holds the item from getItemFromBlock, and matchesStack compares items by
        // identity, so the lookup stack must carry that same item.
        registerAllMetadata(BaseItem.getItemFromBlock(input), output);
	}
	
	// Metadata 32767 matches any metadata of the input
	public void registerAllMetadata(BaseItem input, ItemStack2 output) {
		// Input count is fixed at 1, but matching ignores counts.
		registerReplacement(new ItemStack2(input, 1, 32767), output);
	}
	
	/**
	 * Keys and outputs are stored as the objects passed in.
	 */
	public void registerReplacement(ItemStack2 input, ItemStack2 output) {
		// A key equal to an earlier one replaces its output.
		recipes.put(input, output);
	}
	
	/**
	 * Returns the first match in map iteration order, or EMPTY when nothing matches.
	 */
	public ItemStack2 getReplacement(ItemStack2 input) {
		// Each lookup walks the entries until one matches, so a miss tests every key.
		for(final Map.Entry<ItemStack2, ItemStack2> entry : recipes.entrySet()) {
			final ItemStack2 ing = entry.getKey();
			// For example, PORKCHOP at metadata 3 matches its wildcard key, while STONEBRICK at
			// any metadata other than DEFAULT_META matches no key.
			if(matchesStack(input, ing)) {
				// The stored output object itself is returned, so changing it changes what later
				// lookups return.
				return entry.getValue();
			}
		}
		// A miss never returns null.
		return ItemStack2.EMPTY;
	}
	
	/**
	 * The wildcard is read from the key only, so an input whose own metadata is 32767 matches
	 * wildcard keys and nothing else.
	 */
	private boolean matchesStack(ItemStack2 input, ItemStack2 ing) {
		// Only item identity and metadata are compared. Count and tag of the input are ignored.
		return ing.getItem() == input.getItem() && (ing.getMetadata() == 32767 || ing.getMetadata() == input.getMetadata());
	}
	
	public Map<ItemStack2, ItemStack2> getReplacements() {
		// Returns the live map; changes made through it affect later lookups.
		return recipes;
	}

}
