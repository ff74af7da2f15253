// Replaces authlib's GameProfile; written from this project's callers.
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;

import java.util.Objects;
import java.util.UUID;

/**
 * A player's id, name and signed properties (such as textures). Either the id or the name may be
 * missing, not both.
 */
public class GameProfile {
	private final UUID id;
	private final String name;
	private final PropertyMap properties = new PropertyMap();

	public GameProfile(UUID id, String name) {
		if (id == null && (name == null || name.trim().isEmpty())) {
			throw new IllegalArgumentException("Name and ID cannot both be blank");
		}
		this.id = id;
		this.name = name;
	}

	public UUID getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public PropertyMap getProperties() {
		return properties;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof GameProfile)) {
			return false;
		}
		GameProfile that = (GameProfile) o;
		return Objects.equals(id, that.id) && Objects.equals(name, that.name);
	}

	@Override
	public int hashCode() {
		return 31 * Objects.hashCode(id) + Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return "GameProfile{id=" + id + ", name=" + name + ", properties=" + properties + "}";
	}
}
