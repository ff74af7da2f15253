// Replaces authlib's MinecraftSessionService: a plain stand-in written from this project's callers.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.EnumMap;
import java.util.Map;

/**
 * The sign-in service. This stand-in reaches no session server: it signs nobody in and finds no
 * textures for any profile.
 */
public class MinecraftSessionService {
	/**
	 * Always empty, both arguments ignored; authlib reads the profile's textures property.
	 */
	public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
		return new EnumMap<>(MinecraftProfileTexture.Type.class);
	}
}
