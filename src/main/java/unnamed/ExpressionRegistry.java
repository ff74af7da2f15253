/*
 * Builds a single lookup from expression names to expressions. Built-in entries go in first:
 * vanilla option entries, then expression options, then one constant per biome. Caller-supplied
 * expressions are added last through register, which keeps the first definition of a name and
 * warns on any later one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ExpressionRegistry implements ExpressionProvider {
	private final Map<String, Expression> expressions = new HashMap();

	public ExpressionRegistry(Map<String, Expression> customExpressions) {
		// Defaults go in first, so a custom expression with a built-in name is refused rather than
		// replacing it.
		this.registerDefaults();
		Iterator keyIterator = customExpressions.keySet().iterator();

		while(keyIterator.hasNext()) {
			String key = (String)keyIterator.next();
			Expression expression = (Expression)customExpressions.get(key);
			this.register(key, expression);
		}

	}

	private void registerDefaults() {
		VanillaOption[] vanillaOptions = VanillaOption.values();

		int index;
		for(index = 0; index < vanillaOptions.length; ++index) {
			VanillaOption vanillaOption = vanillaOptions[index];
			this.registerEntries(this.expressions, vanillaOption);
		}

		ExpressionOption[] expressionOptions = ExpressionOption.values();

		for(index = 0; index < expressionOptions.length; ++index) {
			ExpressionOption expressionOption = expressionOptions[index];
			// Uses put rather than register, so an expression option silently replaces a vanilla
			// entry with the same key.
			this.expressions.put(expressionOption.getKey(), expressionOption);
		}

		Iterator biomeIterator = Biome.allStates.iterator();

		while(biomeIterator.hasNext()) {
			Biome biome = (Biome)biomeIterator.next();
			String biomeName = biome.getName().trim();
			// Spaces become underscores after upper-casing, so a biome named "Deep Ocean" is keyed
			// BIOME_DEEP_OCEAN.
			String key = "BIOME_" + biomeName.toUpperCase().replace(' ', '_');
			int biomeId = Biome.getId(biome);
			// Two biomes with the same trimmed, upper-cased name keep the first id, and the second
			// only logs a warning.
			this.register(key, new FixedFloatValue(biomeId));
		}

	}

	/**
	 * Keys are the option name alone when it has no values, name.value for each value, or
	 * name.value.sub for each value and sub-value pair. For example, 2 values and 3 sub-values
	 * give 6 entries.
	 */
	private void registerEntries(Map<String, Expression> target, VanillaOption option) {
		String[] values = option.getValues();
		if(values == null) {
			target.put(option.getName(), new ExpressionEntry(option));
		} else {
			for(int valueIndex = 0; valueIndex < values.length; ++valueIndex) {
				String value = values[valueIndex];
				String[] subValues = option.getSubValues();
				if(subValues == null) {
					target.put(option.getName() + '.' + value, new ExpressionEntry(option, valueIndex));
				} else {
					for(int subIndex = 0; subIndex < subValues.length; ++subIndex) {
						String subValue = subValues[subIndex];
						target.put(option.getName() + '.' + value + '.' + subValue, new ExpressionEntry(option, valueIndex, subIndex));
					}
				}
			}
		}

	}

	/**
	 * Returns false, and leaves the existing entry, when the name is already taken.
	 */
	public boolean register(String name, Expression expression) {
		if(this.expressions.containsKey(name)) {
			ShaderLog.warn("Expression already defined: " + name);
			return false;
		} else {
			this.expressions.put(name, expression);
			return true;
		}
	}

	@Override
	public Expression get(String name) {
		return (Expression)this.expressions.get(name);
	}

	public boolean isDefined(String name) {
		return this.expressions.containsKey(name);
	}
}
