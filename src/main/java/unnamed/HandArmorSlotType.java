/*
 * Two bare constants with no fields or behaviour.
 */
package unnamed;

/**
 * Whether an equipment slot is one of the two hands or one of the four armor slots.
 */
public enum HandArmorSlotType {
    HAND,
    ARMOR
}
