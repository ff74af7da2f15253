/*
 * Lists every picture with its title and where it sits on the paintings texture. byTitle turns a
 * title back into its picture. The offsets give the top-left pixel of each picture on that texture
 * and the sizes its extent.
 */
package unnamed;

/**
 * The pictures a painting can show: title, size in pixels and where the picture sits on the
 * paintings texture.
 */
public enum PaintingType {
    KEBAB("Kebab", 16, 16, 0, 0),
    AZTEC("Aztec", 16, 16, 16, 0),
    ALBAN("Alban", 16, 16, 32, 0),
    AZTEC_2("Aztec2", 16, 16, 48, 0),
    BOMB("Bomb", 16, 16, 64, 0),
    PLANT("Plant", 16, 16, 80, 0),
    WASTELAND("Wasteland", 16, 16, 96, 0),
    POOL("Pool", 32, 16, 0, 32),
    COURBET("Courbet", 32, 16, 32, 32),
    SEA("Sea", 32, 16, 64, 32),
    SUNSET("Sunset", 32, 16, 96, 32),
    CREEBET("Creebet", 32, 16, 128, 32),
    WANDERER("Wanderer", 16, 32, 0, 64),
    GRAHAM("Graham", 16, 32, 16, 64),
    MATCH("Match", 32, 32, 0, 128),
    BUST("Bust", 32, 32, 32, 128),
    STAGE("Stage", 32, 32, 64, 128),
    VOID("Void", 32, 32, 96, 128),
    SKULL_AND_ROSES("SkullAndRoses", 32, 32, 128, 128),
    WITHER("Wither", 32, 32, 160, 128),
    FIGHTERS("Fighters", 64, 32, 0, 96),
    POINTER("Pointer", 64, 64, 0, 192),
    PIGSCENE("Pigscene", 64, 64, 64, 192),
    BURNING_SKULL("BurningSkull", 64, 64, 128, 192),
    /**
     * Covers x 192 to 255 and y 64 to 111; DONKEY_KONG starts directly below it at y 112.
     */
    SKELETON("Skeleton", 64, 48, 192, 64),
    DONKEY_KONG("DonkeyKong", 64, 48, 192, 112);

    /**
     * The name used to find the picture again in byTitle; the match is case-sensitive.
     */
    public final String title;
    public final int sizeX;
    public final int sizeY;
    public final int offsetX;
    public final int offsetY;

    PaintingType(String title, int sizeX, int sizeY, int offsetX, int offsetY) {
        this.title = title;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** The picture with the title the spawn packet names; KEBAB for an unknown title. */
    public static PaintingType byTitle(String title) {
        // Linear scan over all pictures; a null title matches none and also gives KEBAB.
        for (PaintingType type : values()) {
            if (type.title.equals(title)) {
                return type;
            }
        }
        return KEBAB;
    }
}
