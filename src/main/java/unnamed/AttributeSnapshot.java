/*
 * Holds an attribute name, a weight and a list of modifiers. The constructor keeps the caller's
 * list itself. getEntries and getEntryCollection both return that same object, so changes to it
 * show through either.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public class AttributeSnapshot {
	private final String name;
	private final double weight;
	private final List<AttributeModifierImpl> entries;
	private final Collection<AttributeModifierImpl> entriesView;

	public AttributeSnapshot(String name, double weight, List<AttributeModifierImpl> entries) {
		this.name = name;
		this.weight = weight;
		this.entries = entries;
		this.entriesView = entries;
	}

	public String getName() {
		return this.name;
	}

	public double getWeight() {
		return this.weight;
	}

	public Collection<AttributeModifierImpl> getEntryCollection() {
		return this.entriesView;
	}

	public List<AttributeModifierImpl> getEntries() {
		return this.entries;
	}
}
