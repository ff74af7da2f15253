/*
 * Unchecked error for a failed translation parse, whose message combines the component's toString
 * with a detail, a bad index or a cause.
 */
package unnamed;

public class TranslationException extends IllegalArgumentException {
	
	public TranslationException(TranslatableComponent component, String detail) {
		super(String.format("Error parsing: %s: %s", component, detail));
	}

	public TranslationException(TranslatableComponent component, int index) {
		super(String.format("Invalid index %d requested for %s", index, component));
	}

	public TranslationException(TranslatableComponent component, Throwable cause) {
		super(String.format("Error while parsing: %s", component), cause);
	}
}
