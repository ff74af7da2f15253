// Replaces authlib's PropertyMap; written from this project's callers.
package com.mojang.authlib.properties;

import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

/**
 * A profile's properties by name, in insertion order; one name may hold several properties.
 */
public class PropertyMap extends ForwardingMultimap<String, Property> {
	private final Multimap<String, Property> properties = LinkedHashMultimap.create();

	@Override
	protected Multimap<String, Property> delegate() {
		return properties;
	}
}
