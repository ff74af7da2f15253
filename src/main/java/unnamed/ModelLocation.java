/*
 * Splits a "location#variant" string into a NamespacedId and a lower-cased variant. equals
 * compares both parts, and toVariantString joins them back with '#'.
 */
package unnamed;

import java.util.Locale;

/**
 * Location of a block state's model: a resource location plus the variant string, written
 * "namespace:path#variant".
 */
public class ModelLocation extends NamespacedId {
	private final String variant;

	/**
	 * Parses "location#variant"; without '#' the variant is "normal".
	 */
	public ModelLocation(String location) {
		// The split is at the first '#'. For example, "stone#axis=y" gives the location "stone"
		// and the variant "axis=y".
		this(location.indexOf('#') < 0 ? location : location.substring(0, location.indexOf('#')),
				location.indexOf('#') < 0 ? "normal" : location.substring(location.indexOf('#') + 1));
	}

	public ModelLocation(String location, String variant) {
		super(location);
		// Locale.ROOT makes the lower-casing the same whatever the default locale is.
		this.variant = variant.toLowerCase(Locale.ROOT);
	}

	public String getVariant() {
		return this.variant;
	}

	@Override
	public boolean equals(Object obj) {
		// A plain NamespacedId never equals a ModelLocation here, because the instanceof check
		// fails first.
		return this == obj || obj instanceof ModelLocation && super.equals(obj) && this.variant.equals(((ModelLocation) obj).variant);
	}

	public String toVariantString() {
		return super.toString() + '#' + this.variant;
	}
}
