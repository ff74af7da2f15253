// Replaces authlib's Property; written from this project's callers.
package com.mojang.authlib.properties;

/**
 * One named profile property, with the signature the session server gave it, if any.
 */
public class Property {
	private final String name;
	private final String value;
	private final String signature;

	public Property(String name, String value) {
		this(name, value, null);
	}

	public Property(String name, String value, String signature) {
		this.name = name;
		this.value = value;
		this.signature = signature;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getSignature() {
		return signature;
	}

	public boolean hasSignature() {
		return signature != null;
	}

	@Override
	public String toString() {
		return "Property{name=" + name + ", value=" + value + ", signature=" + signature + "}";
	}
}
