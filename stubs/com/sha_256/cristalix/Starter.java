// Replaces the cristalix Starter: a plain stand-in written from this project's callers.
package com.sha_256.cristalix;

/**
 * The launcher's hook into the game. This stand-in has no overlay of its own to draw.
 */
public final class Starter {
	private Starter() {
	}

	/**
	 * Called as the HUD starts drawing, with blending on, for the launcher's 2D overlay: draws
	 * nothing here.
	 */
	public static void render2D() {
	}
}
