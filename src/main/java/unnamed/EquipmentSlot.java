/*
 * Names the six equipment slots, each with its kind, hand or armour, and its position within that
 * kind. The position restarts at 0 for each kind, so slot type and index together pick a slot. The
 * ordinal is a separate number used across all six slots.
 */
package unnamed;

/**
 * Equipment slot of a living entity: the two hands and the four armour pieces. getIndex is the
 * position within its kind (hands: main 0, off 1; armour: feet 0 up to head 3). Packets carry the
 * ordinal, so the order is part of the network format.
 */
public enum EquipmentSlot {
    MAINHAND(HandArmorSlotType.HAND, 0),
    OFFHAND(HandArmorSlotType.HAND, 1),
    FEET(HandArmorSlotType.ARMOR, 0),
    LEGS(HandArmorSlotType.ARMOR, 1),
    CHEST(HandArmorSlotType.ARMOR, 2),
    HEAD(HandArmorSlotType.ARMOR, 3);

    /**
     * One copy of values(), so callers index it without cloning.
     */
    public static final EquipmentSlot[] VALUES = values();

    private final HandArmorSlotType type;
    private final int index;

    EquipmentSlot(HandArmorSlotType type, int index) {
        this.type = type;
        this.index = index;
    }

    public HandArmorSlotType getType() {
        return type;
    }

    /**
     * Another name for getType; both return the same field.
     */
    public HandArmorSlotType getSlotType() {
        return type;
    }

    public int getIndex() {
        // Position within the slot's kind: OFFHAND and LEGS both give 1.
        return index;
    }
}
