/*
 * Defines the fixed set of tab constants, each holding a label, a lazily built icon and the
 * enchantment types whose books it lists. The label yields both getTabLabel and the "itemGroup."
 * translation key. The icon supplier runs on the first getIconItemStack call, and its result is
 * cached for later calls. BLOCKS, EQUIPMENT and NOTE_BLOCK_TAB are other names for existing
 * constants rather than separate tabs, so == comparisons treat them as the same tab.
 */
package unnamed;

import dev.xdark.clientapi.gui.CreativeTab;

import java.util.function.Supplier;

/**
 * A tab of the creative inventory, also used as a recipe-book category. Items and blocks name the
 * tab they are listed in; ALL lists every item that has a tab, and NONE keeps a block off every
 * tab. The icon stack is built on first use, once the items exist.
 */
public final class CreativeTabs implements CreativeTab {
    /**
     * One empty array shared by all tabs built without enchantment types.
     */
    private static final EnchantmentType[] NO_ENCHANTMENT_TYPES = new EnchantmentType[0];

    public static final CreativeTabs BUILDING_BLOCKS = new CreativeTabs("buildingBlocks", () -> new ItemStack2(Blocks.STONE));
    public static final CreativeTabs BLOCKS = BUILDING_BLOCKS;
    public static final CreativeTabs DECORATIONS = new CreativeTabs("decorations", () -> new ItemStack2(Blocks.DOUBLE_PLANT, 1, 5));
    public static final CreativeTabs REDSTONE = new CreativeTabs("redstone", () -> new ItemStack2(Items.REDSTONE));
    public static final CreativeTabs TRANSPORTATION = new CreativeTabs("transportation", () -> new ItemStack2(Blocks.GOLDEN_RAIL));
    public static final CreativeTabs MISC = new CreativeTabs("misc", () -> new ItemStack2(Items.BUCKET));
    public static final CreativeTabs SEARCH = new CreativeTabs("search", () -> new ItemStack2(Items.COMPASS));
    public static final CreativeTabs FOOD = new CreativeTabs("food", () -> new ItemStack2(Items.APPLE));
    public static final CreativeTabs TOOLS = new CreativeTabs("tools", () -> new ItemStack2(Items.IRON_AXE),
        EnchantmentType.ALL, EnchantmentType.DIGGER, EnchantmentType.FISHING_ROD, EnchantmentType.BREAKABLE);
    public static final CreativeTabs EQUIPMENT = TOOLS;
    public static final CreativeTabs COMBAT = new CreativeTabs("combat", () -> new ItemStack2(Items.GOLDEN_SWORD),
        EnchantmentType.ALL, EnchantmentType.ARMOR, EnchantmentType.ARMOR_FEET, EnchantmentType.ARMOR_HEAD,
        EnchantmentType.ARMOR_LEGS, EnchantmentType.ARMOR_CHEST, EnchantmentType.BOW, EnchantmentType.WEAPON,
        EnchantmentType.WEARABLE, EnchantmentType.BREAKABLE);
    public static final CreativeTabs BREWING = new CreativeTabs("brewing", () -> new ItemStack2(Items.POTION));
    public static final CreativeTabs MATERIALS = new CreativeTabs("materials", () -> new ItemStack2(Items.STICK));
    public static final CreativeTabs ALL = new CreativeTabs("all", () -> new ItemStack2(Blocks.CHEST));
    public static final CreativeTabs NONE = new CreativeTabs("none", () -> ItemStack2.EMPTY);
    public static final CreativeTabs NOTE_BLOCK_TAB = REDSTONE;
    // Recipe-book categories of the crafting table and of the furnaces.
    public static final CreativeTabs CRAFTING = new CreativeTabs("crafting", () -> new ItemStack2(Blocks.CRAFTING_TABLE));
    public static final CreativeTabs FURNACE = new CreativeTabs("furnace", () -> new ItemStack2(Blocks.FURNACE));
    public static final CreativeTabs SMOKER = new CreativeTabs("smoker", () -> new ItemStack2(Blocks.FURNACE));
    public static final CreativeTabs BLAST_FURNACE = new CreativeTabs("blastFurnace", () -> new ItemStack2(Blocks.LIT_FURNACE));

    private final String label;
    private final Supplier<ItemStack2> iconFactory;
    private final EnchantmentType[] enchantmentTypes;
    /**
     * Null until the first getIconItemStack call; a supplier that returns null is simply called
     * again next time.
     */
    private ItemStack2 icon;

    private CreativeTabs(String label, Supplier<ItemStack2> iconFactory, EnchantmentType... enchantmentTypes) {
        this.label = label;
        this.iconFactory = iconFactory;
        // Varargs passes a fresh empty array when no types are given; it is swapped for the shared
        // one.
        this.enchantmentTypes = enchantmentTypes.length == 0 ? NO_ENCHANTMENT_TYPES : enchantmentTypes;
    }

    public String getTabLabel() {
        return label;
    }

    public String getTranslationKey() {
        // Label "buildingBlocks" gives "itemGroup.buildingBlocks".
        return "itemGroup." + label;
    }

    public ItemStack2 getIconItemStack() {
        if (icon == null) {
            icon = iconFactory.get();
        }
        return icon;
    }

    /**
     * The enchantment types whose enchanted books this tab lists.
     */
    public EnchantmentType[] getEnchantmentTypes() {
        // Returns the stored array itself, not a copy; for tabs without types this is the shared
        // empty array.
        return enchantmentTypes;
    }

    public boolean hasEnchantmentType(EnchantmentType type) {
        // Compares by identity; null, or a type not listed, gives false. TOOLS, for example, has
        // DIGGER but not ARMOR.
        if (type != null) {
            for (EnchantmentType own : enchantmentTypes) {
                if (own == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
