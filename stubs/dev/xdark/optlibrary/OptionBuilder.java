// Replaces optlibrary's OptionBuilder; written from this project's callers.
package dev.xdark.optlibrary;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * What every option builder collects. The typed builders add the parser, range, getter and
 * setter, and build the option.
 */
public abstract class OptionBuilder<T> {
	String name;
	String description;
	OptionParser<T> parser;
	OptionNormalizer<T> normalizer;
	T min;
	T max;
	Supplier<T> getter;
	Consumer<T> setter;

	OptionBuilder() {
	}

	public OptionBuilder<T> name(String name) {
		this.name = name;
		return this;
	}

	public OptionBuilder<T> description(String description) {
		this.description = description;
		return this;
	}
}
