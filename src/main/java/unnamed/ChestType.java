/*
 * Chest kinds; BlockChest gives TRAP the redstone tab and power output.
 */
package unnamed;

public enum ChestType {
    BASIC,
    TRAP
}
