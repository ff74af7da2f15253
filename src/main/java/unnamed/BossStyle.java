/*
 * Display styles a BossInfo can carry; VALUES caches values() once.
 */
package unnamed;

public enum BossStyle {
	PROGRESS,
	NOTCHED_6,
	NOTCHED_10,
	NOTCHED_12,
	NOTCHED_20;

	public static final BossStyle[] VALUES = values();
}
