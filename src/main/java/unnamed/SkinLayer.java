/*
 * Each constant carries the suffix that getDisplayName appends to its translation key, while the
 * id and the mask both come from the ordinal.
 */
package unnamed;

/**
 * A part of the player model the player can show or hide; the ordinal is the part's bit in the
 * model flags the player sends and the server echoes in the player's data.
 */
public enum SkinLayer {
    CAPE("cape"),
    JACKET("jacket"),
    LEFT_SLEEVE("left_sleeve"),
    RIGHT_SLEEVE("right_sleeve"),
    LEFT_PANTS_LEG("left_pants_leg"),
    RIGHT_PANTS_LEG("right_pants_leg"),
    HAT("hat");

    public static final SkinLayer[] VALUES = values();

    private final String partName;

    SkinLayer(String partName) {
        this.partName = partName;
    }

    public int getPartId() {
        return this.ordinal();
    }

    public int getPartMask() {
        // CAPE gives 1, JACKET 2 and HAT 64, so reordering the constants changes every mask.
        return 1 << this.ordinal();
    }

    public TextComponent2 getDisplayName() {
        // HAT, for example, uses the key options.modelPart.hat.
        return new TranslatableComponent("options.modelPart." + this.partName);
    }
}
