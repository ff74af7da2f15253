// Replaces cristalix core's EntitySleepData; written from this project's callers.
package ru.cristalix.core.datasync;

/**
 * Whether the server has taken over an entity's sleeping: while it applies, the client shows none
 * of its own sleep effects (such as the fade to dark).
 */
public final class EntitySleepData {
	private final boolean apply;

	public EntitySleepData(boolean apply) {
		this.apply = apply;
	}

	public boolean shouldApply() {
		return apply;
	}

	@Override
	public String toString() {
		return "EntitySleepData{apply=" + apply + "}";
	}
}
