/*
 * Static registry of animations. register appends, so a duplicate is held and ticked twice. clear
 * empties the list and zeroes the count. update ticks everything and records how many animations
 * it uploaded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom atlas animations (AnimatedTexture) of the resource packs: ticks them and counts how
 * many changed frame, for the debug screen.
 */
public final class AnimationStats {

	private static final List<AnimatedTexture> animations = new ArrayList<>();
	private static int activeCount;

	private AnimationStats() {
	}

	public static void register(AnimatedTexture animation) {
		animations.add(animation);
	}

	public static void clear() {
		animations.clear();
		activeCount = 0;
	}

	/** Advances every animation and uploads those whose frame changed and that are visible. */
	public static void update(GameResourceManager resourceManager, TextureManager textureManager) {
		int active = 0;
		for (AnimatedTexture animation : animations) {
			// advance runs on every animation, since visibility is checked only afterwards. A
			// hidden animation keeps time but is not uploaded.
			if (animation.advance() && animation.isVisible()) {
				animation.upload(resourceManager, textureManager);
				++active;
			}
		}
		// Overwritten on every update, so it counts only the latest update's uploads.
		activeCount = active;
	}

	public static double getActiveCount() {
		return activeCount;
	}

	public static double getTotalCount() {
		return animations.size();
	}
}
