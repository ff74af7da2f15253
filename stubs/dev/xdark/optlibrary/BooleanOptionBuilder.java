// Replaces optlibrary's BooleanOptionBuilder; written from this project's callers.
package dev.xdark.optlibrary;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class BooleanOptionBuilder extends OptionBuilder<Boolean> {
	private BooleanOptionBuilder() {
	}

	public static BooleanOptionBuilder builder() {
		return new BooleanOptionBuilder();
	}

	public BooleanOptionBuilder parser(OptionParser<Boolean> parser) {
		this.parser = parser;
		return this;
	}

	public BooleanOptionBuilder get(Supplier<Boolean> getter) {
		this.getter = getter;
		return this;
	}

	public BooleanOptionBuilder set(Consumer<Boolean> setter) {
		this.setter = setter;
		return this;
	}

	public BooleanOption build() {
		return new BooleanOption(this);
	}
}
