/*
 * Immutable HoverEvent that pairs an action type with a component value, and bases equality and
 * hashing on both.
 */
package unnamed;

import dev.xdark.clientapi.text.HoverEvent;
import dev.xdark.clientapi.text.Text;

import java.util.Objects;

public class HoverEventImpl implements HoverEvent {
	private final HoverEventType action;
	private final TextComponent2 value;

	public HoverEventImpl(HoverEventType action, TextComponent2 value) {
		this.action = action;
		this.value = value;
	}

	public HoverEventType getRawAction() {
		return action;
	}

	/**
	 * Unlike getValue, this skips Checks.checkNotNull, so it can return null when the event was
	 * built with null.
	 */
	public TextComponent2 getRawValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof HoverEventImpl)) {
			return false;
		}
		HoverEventImpl e = (HoverEventImpl) o;
		// Values are compared with their own equals, so two events holding equal but distinct
		// components are equal.
		return action == e.action && Objects.equals(value, e.value);
	}

	@Override
	public String toString() {
		return "HoverEvent{" +
				"action=" + action +
				", value='" + value + '\'' +
				'}';
	}

	@Override
	public int hashCode() {
		return 31 * action.hashCode() + (value != null ? value.hashCode() : 0);
	}

	@Override
	public HoverEvent.Action getAction() {
		return Checks.checkNotNull(action);
	}

	@Override
	public Text getValue() {
		return Checks.checkNotNull(value);
	}
}
