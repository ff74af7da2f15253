// Replaces authlib's MinecraftProfileTexture; written from this project's callers.
package com.mojang.authlib.minecraft;

/**
 * A skin or cape texture of a profile, found at a URL. Its hash is the URL's last path segment
 * without an extension, which names the texture's file.
 */
public class MinecraftProfileTexture {
	private final String url;

	/**
	 * Takes only a URL; authlib's constructor also takes a metadata map.
	 */
	public MinecraftProfileTexture(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getHash() {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	@Override
	public String toString() {
		return "MinecraftProfileTexture{url=" + url + ", hash=" + getHash() + "}";
	}

	public enum Type {
		SKIN,
		CAPE
	}
}
