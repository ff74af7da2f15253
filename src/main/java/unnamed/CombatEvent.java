/*
 * Kinds of combat event; VALUES caches values() for enum decoding.
 */
package unnamed;

public enum CombatEvent {
	ENTER_COMBAT, END_COMBAT, ENTITY_DIED;

	public static final CombatEvent[] VALUES = values();
}
