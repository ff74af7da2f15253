/*
 * Lists every banner pattern with its texture file name, the short code written to banner NBT, and
 * its crafting source. Each constant uses one of three constructors: code only (BASE, with no
 * recipe), a three-row grid of '#' dye marks, or a supplier of the ingredient item. The ingredient
 * stack is created lazily and cached in the constant. byHash maps a stored code back to its
 * constant with a linear scan.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * The banner patterns: texture file name, the short code stored in the banner's NBT, and how the
 * loom-less recipe makes it: a 3x3 dye layout, or one ingredient item beside a single dye.
 */
public enum BannerPattern {
    BASE("base", "b"),
    SQUARE_BOTTOM_LEFT("square_bottom_left", "bl", "   ", "   ", "#  "),
    SQUARE_BOTTOM_RIGHT("square_bottom_right", "br", "   ", "   ", "  #"),
    SQUARE_TOP_LEFT("square_top_left", "tl", "#  ", "   ", "   "),
    SQUARE_TOP_RIGHT("square_top_right", "tr", "  #", "   ", "   "),
    STRIPE_BOTTOM("stripe_bottom", "bs", "   ", "   ", "###"),
    STRIPE_TOP("stripe_top", "ts", "###", "   ", "   "),
    STRIPE_LEFT("stripe_left", "ls", "#  ", "#  ", "#  "),
    STRIPE_RIGHT("stripe_right", "rs", "  #", "  #", "  #"),
    STRIPE_CENTER("stripe_center", "cs", " # ", " # ", " # "),
    STRIPE_MIDDLE("stripe_middle", "ms", "   ", "###", "   "),
    STRIPE_DOWNRIGHT("stripe_downright", "drs", "#  ", " # ", "  #"),
    STRIPE_DOWNLEFT("stripe_downleft", "dls", "  #", " # ", "#  "),
    STRIPE_SMALL("small_stripes", "ss", "# #", "# #", "   "),
    CROSS("cross", "cr", "# #", " # ", "# #"),
    STRAIGHT_CROSS("straight_cross", "sc", " # ", "###", " # "),
    TRIANGLE_BOTTOM("triangle_bottom", "bt", "   ", " # ", "# #"),
    TRIANGLE_TOP("triangle_top", "tt", "# #", " # ", "   "),
    TRIANGLES_BOTTOM("triangles_bottom", "bts", "   ", "# #", " # "),
    TRIANGLES_TOP("triangles_top", "tts", " # ", "# #", "   "),
    DIAGONAL_LEFT("diagonal_left", "ld", "## ", "#  ", "   "),
    DIAGONAL_RIGHT("diagonal_up_right", "rd", "   ", "  #", " ##"),
    DIAGONAL_LEFT_MIRROR("diagonal_up_left", "lud", "   ", "#  ", "## "),
    DIAGONAL_RIGHT_MIRROR("diagonal_right", "rud", " ##", "  #", "   "),
    CIRCLE_MIDDLE("circle", "mc", "   ", " # ", "   "),
    RHOMBUS_MIDDLE("rhombus", "mr", " # ", "# #", " # "),
    HALF_VERTICAL("half_vertical", "vh", "## ", "## ", "## "),
    HALF_HORIZONTAL("half_horizontal", "hh", "###", "###", "   "),
    HALF_VERTICAL_MIRROR("half_vertical_right", "vhr", " ##", " ##", " ##"),
    HALF_HORIZONTAL_MIRROR("half_horizontal_bottom", "hhb", "   ", "###", "###"),
    BORDER("border", "bo", "###", "# #", "###"),
    CURLY_BORDER("curly_border", "cbo", () -> new ItemStack2(Blocks.VINE)),
    CREEPER("creeper", "cre", () -> new ItemStack2(Items.SKULL, 1, 4)),
    GRADIENT("gradient", "gra", "# #", " # ", " # "),
    GRADIENT_UP("gradient_up", "gru", " # ", " # ", "# #"),
    BRICKS("bricks", "bri", () -> new ItemStack2(Blocks.BRICK_BLOCK)),
    SKULL("skull", "sku", () -> new ItemStack2(Items.SKULL, 1, 1)),
    FLOWER("flower", "flo", () -> new ItemStack2(Blocks.RED_FLOWER, 1, 8));

    private final String fileName;
    private final String hashname;
    /**
     * Three rows of three characters, top row first; '#' marks a dye slot and a space marks an
     * empty one. Null when the pattern has no grid.
     */
    private final String[] pattern;
    /**
     * Null for the grid patterns and BASE; isShapeless and isCraftable test it for null.
     */
    private final Supplier<ItemStack2> ingredientFactory;
    /**
     * Cache filled by getIngredient. Because enum constants are shared, every caller receives the
     * same cached stack.
     */
    private ItemStack2 ingredient;

    BannerPattern(String fileName, String hashname) {
        this.fileName = fileName;
        this.hashname = hashname;
        this.pattern = null;
        this.ingredientFactory = null;
    }

    BannerPattern(String fileName, String hashname, Supplier<ItemStack2> ingredientFactory) {
        this.fileName = fileName;
        this.hashname = hashname;
        this.pattern = null;
        this.ingredientFactory = ingredientFactory;
    }

    BannerPattern(String fileName, String hashname, String row0, String row1, String row2) {
        this.fileName = fileName;
        this.hashname = hashname;
        this.pattern = new String[]{row0, row1, row2};
        this.ingredientFactory = null;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHashname() {
        return hashname;
    }

    /**
     * The stored array itself is returned, not a copy.
     */
    public String[] getPattern() {
        return pattern;
    }

    /**
     * Made on first use, once the items exist; EMPTY for patterns drawn with dye alone.
     */
    public ItemStack2 getIngredient() {
        if (ingredient == null) {
            // With no supplier, EMPTY is cached. Otherwise the supplier runs here, and it runs
            // again on a later call only if it returned null.
            ingredient = ingredientFactory == null ? ItemStack2.EMPTY : ingredientFactory.get();
        }
        return ingredient;
    }

    /**
     * True only for the ingredient-based patterns: CURLY_BORDER, CREEPER, BRICKS, SKULL and
     * FLOWER.
     */
    public boolean isShapeless() {
        return ingredientFactory != null;
    }

    public boolean isCraftable() {
        // BASE is the only constant with neither a grid nor a supplier, so it alone reports not
        // craftable.
        return pattern != null || ingredientFactory != null;
    }

    /**
     * Compares codes case-sensitively, in declaration order. An unknown or null code gives null.
     * For example, "cr" gives CROSS, while "CR" gives null.
     */
    public static BannerPattern byHash(String hash) {
        for (BannerPattern pattern : values()) {
            if (pattern.hashname.equals(hash)) {
                return pattern;
            }
        }
        return null;
    }
}
