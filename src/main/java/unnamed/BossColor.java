/*
 * Colors a BossInfo can carry; VALUES caches values() once.
 */
package unnamed;

public enum BossColor {
	PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE;

	public static final BossColor[] VALUES = values();
}
