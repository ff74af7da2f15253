/*
 * Map color palette: each entry pairs a numeric id with a packed RGB value and registers itself in
 * the BY_ID table from its constructor. A static block then fills BY_DYE so each dye color maps to
 * one of the entries, and fromDye reads it back. Named aliases below the numbered constants share
 * those same instances. getBrightness, reached through the client API getColor, scales the stored
 * color by one of four shade factors and returns an opaque ARGB int.
 */
package unnamed;

import dev.xdark.clientapi.block.material.MapColor;

public class MapColorEntry implements MapColor {
    /**
     * BY_ID and BY_DYE must stay declared above the constants: constructors write into BY_ID while
     * the constants initialize, and arrays declared later would still be null then. Ids 0 to 51
     * are filled; slots 52 to 63 stay null.
     */
    public static final MapColorEntry[] BY_ID = new MapColorEntry[64];
    public static final MapColorEntry[] BY_DYE = new MapColorEntry[16];
    public static final MapColorEntry NONE = new MapColorEntry(0, 0);
    public static final MapColorEntry GRASS = new MapColorEntry(1, 8368696);
    public static final MapColorEntry COLOR_2 = new MapColorEntry(2, 16247203);
    public static final MapColorEntry COLOR_3 = new MapColorEntry(3, 13092807);
    public static final MapColorEntry COLOR_4 = new MapColorEntry(4, 16711680);
    public static final MapColorEntry COLOR_5 = new MapColorEntry(5, 10526975);
    public static final MapColorEntry COLOR_6 = new MapColorEntry(6, 10987431);
    public static final MapColorEntry COLOR_7 = new MapColorEntry(7, 31744);
    public static final MapColorEntry COLOR_8 = new MapColorEntry(8, 16777215);
    public static final MapColorEntry COLOR_9 = new MapColorEntry(9, 10791096);
    public static final MapColorEntry COLOR_10 = new MapColorEntry(10, 9923917);
    public static final MapColorEntry COLOR_11 = new MapColorEntry(11, 7368816);
    public static final MapColorEntry COLOR_12 = new MapColorEntry(12, 4210943);
    public static final MapColorEntry COLOR_13 = new MapColorEntry(13, 9402184);
    public static final MapColorEntry COLOR_14 = new MapColorEntry(14, 16776437);
    public static final MapColorEntry COLOR_15 = new MapColorEntry(15, 14188339);
    public static final MapColorEntry COLOR_16 = new MapColorEntry(16, 11685080);
    public static final MapColorEntry COLOR_17 = new MapColorEntry(17, 6724056);
    public static final MapColorEntry COLOR_18 = new MapColorEntry(18, 15066419);
    public static final MapColorEntry COLOR_19 = new MapColorEntry(19, 8375321);
    public static final MapColorEntry COLOR_20 = new MapColorEntry(20, 15892389);
    public static final MapColorEntry COLOR_21 = new MapColorEntry(21, 5000268);
    public static final MapColorEntry COLOR_22 = new MapColorEntry(22, 10066329);
    public static final MapColorEntry COLOR_23 = new MapColorEntry(23, 5013401);
    public static final MapColorEntry COLOR_24 = new MapColorEntry(24, 8339378);
    public static final MapColorEntry COLOR_25 = new MapColorEntry(25, 3361970);
    public static final MapColorEntry COLOR_26 = new MapColorEntry(26, 6704179);
    public static final MapColorEntry COLOR_27 = new MapColorEntry(27, 6717235);
    public static final MapColorEntry COLOR_28 = new MapColorEntry(28, 10040115);
    public static final MapColorEntry COLOR_29 = new MapColorEntry(29, 1644825);
    public static final MapColorEntry COLOR_30 = new MapColorEntry(30, 16445005);
    public static final MapColorEntry COLOR_31 = new MapColorEntry(31, 6085589);
    public static final MapColorEntry COLOR_32 = new MapColorEntry(32, 4882687);
    public static final MapColorEntry COLOR_33 = new MapColorEntry(33, 55610);
    public static final MapColorEntry COLOR_34 = new MapColorEntry(34, 8476209);
    public static final MapColorEntry COLOR_35 = new MapColorEntry(35, 7340544);
    public static final MapColorEntry COLOR_36 = new MapColorEntry(36, 13742497);
    public static final MapColorEntry COLOR_37 = new MapColorEntry(37, 10441252);
    public static final MapColorEntry COLOR_38 = new MapColorEntry(38, 9787244);
    public static final MapColorEntry COLOR_39 = new MapColorEntry(39, 7367818);
    public static final MapColorEntry COLOR_40 = new MapColorEntry(40, 12223780);
    public static final MapColorEntry COLOR_41 = new MapColorEntry(41, 6780213);
    public static final MapColorEntry COLOR_42 = new MapColorEntry(42, 10505550);
    public static final MapColorEntry COLOR_43 = new MapColorEntry(43, 3746083);
    public static final MapColorEntry COLOR_44 = new MapColorEntry(44, 8874850);
    public static final MapColorEntry COLOR_45 = new MapColorEntry(45, 5725276);
    public static final MapColorEntry COLOR_46 = new MapColorEntry(46, 8014168);
    public static final MapColorEntry COLOR_47 = new MapColorEntry(47, 4996700);
    public static final MapColorEntry COLOR_48 = new MapColorEntry(48, 4993571);
    public static final MapColorEntry COLOR_49 = new MapColorEntry(49, 5001770);
    public static final MapColorEntry COLOR_50 = new MapColorEntry(50, 9321518);
    public static final MapColorEntry COLOR_51 = new MapColorEntry(51, 2430480);
    /**
     * Named entries, picked by their color values.
     */
    public static final MapColorEntry TRANSPARENT = NONE;
    public static final MapColorEntry FOLIAGE = COLOR_7;
    public static final MapColorEntry DIRT = COLOR_10;
    public static final MapColorEntry WOOD = COLOR_13;
    public static final MapColorEntry YELLOW = COLOR_18;
    public static final MapColorEntry PINK = COLOR_20;
    public static final MapColorEntry SILVER = COLOR_22;
    public static final MapColorEntry DIAMOND = COLOR_31;
    public static final MapColorEntry TNT = COLOR_4;
    public static final MapColorEntry FIRE = COLOR_4;
    public static final MapColorEntry IRON = COLOR_6;
    public static final MapColorEntry SNOW = COLOR_8;
    public static final MapColorEntry STONE = COLOR_11;
    public static final MapColorEntry SLAB = COLOR_11;
    public static final MapColorEntry QUARTZ = COLOR_14;
    public static final MapColorEntry PURPLE = COLOR_24;
    public static final MapColorEntry BROWN = COLOR_26;
    public static final MapColorEntry SLOWING = COLOR_26;
    public static final MapColorEntry GREEN = COLOR_27;
    public static final MapColorEntry RED = COLOR_28;
    public static final MapColorEntry BLACK = COLOR_29;
    public static final MapColorEntry NETHERRACK = COLOR_35;
    public static final MapColorEntry CRIMSON = COLOR_35;
    /**
     * Entries 36 to 51 are the dye colors' muted tints, in dye order.
     */
    public static final MapColorEntry WHITE_TINTED = COLOR_36;
    public static final MapColorEntry ORANGE_TINTED = COLOR_37;
    public static final MapColorEntry MAGENTA_TINTED = COLOR_38;
    public static final MapColorEntry LIGHT_BLUE_TINTED = COLOR_39;
    public static final MapColorEntry YELLOW_TINTED = COLOR_40;
    public static final MapColorEntry LIME_TINTED = COLOR_41;
    public static final MapColorEntry PINK_TINTED = COLOR_42;
    public static final MapColorEntry GRAY_TINTED = COLOR_43;
    public static final MapColorEntry SILVER_TINTED = COLOR_44;
    public static final MapColorEntry CYAN_TINTED = COLOR_45;
    public static final MapColorEntry PURPLE_TINTED = COLOR_46;
    public static final MapColorEntry BLUE_TINTED = COLOR_47;
    public static final MapColorEntry BROWN_TINTED = COLOR_48;
    public static final MapColorEntry GREEN_TINTED = COLOR_49;
    public static final MapColorEntry RED_TINTED = COLOR_50;
    public static final MapColorEntry BLACK_TINTED = COLOR_51;
    /**
     * Not final, so a holder of an entry can change the color getBrightness reads; it stays 0 when
     * the id is out of range.
     */
    public int colorValue;
    /**
     * Set even for ids outside 0 to 63, which the constructor otherwise ignores.
     */
    public final int id;

    static {
        // Runs after every constant above is built; the slot is the dye's getMetadata value, which
        // must fall in 0 to 15. Apart from WHITE, which takes COLOR_8, the dyes map to COLOR_15
        // through COLOR_29 in sequence.
        BY_DYE[EnumDyeColor.WHITE.getMetadata()] = COLOR_8;
        BY_DYE[EnumDyeColor.ORANGE.getMetadata()] = COLOR_15;
        BY_DYE[EnumDyeColor.MAGENTA.getMetadata()] = COLOR_16;
        BY_DYE[EnumDyeColor.LIGHT_BLUE.getMetadata()] = COLOR_17;
        BY_DYE[EnumDyeColor.YELLOW.getMetadata()] = COLOR_18;
        BY_DYE[EnumDyeColor.LIME.getMetadata()] = COLOR_19;
        BY_DYE[EnumDyeColor.PINK.getMetadata()] = COLOR_20;
        BY_DYE[EnumDyeColor.GRAY.getMetadata()] = COLOR_21;
        BY_DYE[EnumDyeColor.SILVER.getMetadata()] = COLOR_22;
        BY_DYE[EnumDyeColor.CYAN.getMetadata()] = COLOR_23;
        BY_DYE[EnumDyeColor.PURPLE.getMetadata()] = COLOR_24;
        BY_DYE[EnumDyeColor.BLUE.getMetadata()] = COLOR_25;
        BY_DYE[EnumDyeColor.BROWN.getMetadata()] = COLOR_26;
        BY_DYE[EnumDyeColor.GREEN.getMetadata()] = COLOR_27;
        BY_DYE[EnumDyeColor.RED.getMetadata()] = COLOR_28;
        BY_DYE[EnumDyeColor.BLACK.getMetadata()] = COLOR_29;

    }

    /**
     * Registration is a side effect of construction: creating another entry with an id already in
     * use replaces that slot in BY_ID.
     */
    public MapColorEntry(int mapColorIndex, int colorValueIn) {
        this.id = mapColorIndex;
        // An id outside 0 to 63 returns early: the entry keeps its id, but colorValue stays 0 and
        // BY_ID is untouched.
        if (mapColorIndex < 0 || mapColorIndex > 63) {
            return;
        }
        this.colorValue = colorValueIn;
        BY_ID[mapColorIndex] = this;
    }

    public int getBrightness(int c) {
        int i;
        // Shade factor out of 255: 0 gives 180, 1 and any unlisted value give 220, 2 gives the
        // full 255, 3 gives 135.
        switch (c) {
            case 0:
                i = 180;
                break;
            case 2:
                i = 255;
                break;
            case 3:
                i = 135;
                break;
            case 1:
            default:
                i = 220;
        }

        // Unpacks red, green and blue from bits 23-16, 15-8 and 7-0; anything above bit 23 is
        // masked off.
        int red = colorValue >> 16 & 255;
        int green = colorValue >> 8 & 255;
        int blue = colorValue & 255;
        // Each channel is multiplied before the integer division, then alpha is forced to 0xFF.
        // Example: colorValue 0x808080 with c = 0 gives 128 * 180 / 255 = 90 per channel, so
        // 0xFF5A5A5A.
        return 0xFF000000 | (red * i / 255 << 16) | (green * i / 255 << 8) | (blue * i / 255);
    }

    /**
     * Reads the slot the static block filled for this dye; metadata outside 0 to 15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static MapColorEntry fromDye(EnumDyeColor color) {
        return BY_DYE[color.getMetadata()];
    }

    @Override
    public int getColor(int brightness) {
        // The API's brightness argument is the same shade selector c that getBrightness takes.
        return getBrightness(brightness);
    }
}
