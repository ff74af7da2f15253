// Replaces authlib's InsecureTextureException; written from this project's callers.
package com.mojang.authlib.minecraft;

/**
 * Thrown when secure textures were asked for and a profile's textures are not validly signed.
 */
public class InsecureTextureException extends RuntimeException {
	public InsecureTextureException(String message) {
		super(message);
	}
}
