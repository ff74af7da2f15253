/*
 * Holds the three results of a BlockStateBuilder, each set once in the constructor. getIgnored
 * hands back the very list it was given, so later changes to that list show through.
 */
package unnamed;

import java.util.List;

/**
 * What a BlockStateBuilder built: the property that picks the model, the model name and the
 * properties left out of the model variant.
 */
public final class BlockStateDefinition {
	private final StateProperty<?> property;
	private final String name;
	private final List<StateProperty<?>> ignored;

	public BlockStateDefinition(StateProperty<?> property, String name, List<StateProperty<?>> ignored) {
		this.property = property;
		this.name = name;
		this.ignored = ignored;
	}

	public StateProperty<?> getProperty() {
		return this.property;
	}

	public String getName() {
		return this.name;
	}

	public List<StateProperty<?>> getIgnored() {
		return this.ignored;
	}
}
