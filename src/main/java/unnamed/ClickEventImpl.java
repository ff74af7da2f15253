/*
 * Immutable ClickEvent that pairs an action type with a string value, and bases equality and
 * hashing on both.
 */
package unnamed;

import dev.xdark.clientapi.text.ClickEvent;

import java.util.Objects;

public final class ClickEventImpl implements ClickEvent {
	private final ClickEventType action;
	private final String value;

	public ClickEventImpl(ClickEventType action, String value) {
		this.action = action;
		this.value = value;
	}

	/**
	 * Returns the stored type without the Checks.checkNotNull call that getAction makes.
	 */
	public ClickEventType getRawAction() {
		return action;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ClickEventImpl)) {
			return false;
		}
		ClickEventImpl e = (ClickEventImpl) o;
		// Actions are compared with ==, and Objects.equals lets either value be null.
		return action == e.action && Objects.equals(value, e.value);
	}

	@Override
	public String toString() {
		return "ClickEvent{" +
				"action=" + action +
				", value='" + value + '\'' +
				'}';
	}

	@Override
	public int hashCode() {
		// A null value hashes as 0, but the action must be non-null here.
		return 31 * action.hashCode() + (value != null ? value.hashCode() : 0);
	}

	@Override
	public ClickEvent.Action getAction() {
		return Checks.checkNotNull(action);
	}

	@Override
	public String getValue() {
		return value;
	}
}
