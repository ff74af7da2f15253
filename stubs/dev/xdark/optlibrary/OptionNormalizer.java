// Replaces optlibrary's option normalizer type; written from this project's callers.
package dev.xdark.optlibrary;

/**
 * Brings a value into an option's range: min..max, where a null bound is no bound.
 */
public interface OptionNormalizer<T> {
	T normalize(T value, T min, T max);
}
