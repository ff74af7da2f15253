/*
 * Holds one TickHandler and one OverlayRenderer, both made with the context and never swapped,
 * since the fields are final.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the HUD runs after drawing itself: the UI tasks queued since the last frame (tickHandler)
 * and the overlays added on top of the HUD (overlayRenderer).
 */
public final class UiRenderContext {

	public final TickHandler tickHandler = new TickHandler();
	public final OverlayRenderer overlayRenderer = new OverlayRenderer();

	/** Tasks run once, on the render thread, at the next frame. */
	public static final class TickHandler {

		/**
		 * A lock-free concurrent queue, so schedule may be called from any thread.
		 */
		private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

		public void schedule(Runnable task) {
			this.tasks.add(task);
		}

		public void update() {
			Runnable task;
			// Drains until empty, so a task scheduled by a running task runs in the same update;
			// if a task throws, the rest stay queued for the next call.
			while ((task = this.tasks.poll()) != null) {
				task.run();
			}
		}
	}

	/** Something drawn over the HUD each frame. */
	public interface Overlay {

		void render(GameClient client, AutoScaledResolution resolution, FontRenderer font);
	}

	/** Draws the overlays in the order they were added. */
	public static final class OverlayRenderer {

		/**
		 * Copy-on-write: render walks a snapshot, so an add or remove during a frame takes effect
		 * on the next one.
		 */
		private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

		public void add(Overlay overlay) {
			// There is no duplicate check: an overlay added twice renders twice, and remove takes
			// out one copy.
			this.overlays.add(overlay);
		}

		public void remove(Overlay overlay) {
			this.overlays.remove(overlay);
		}

		public void render(GameClient client, AutoScaledResolution resolution, FontRenderer font) {
			for (Overlay overlay : this.overlays) {
				overlay.render(client, resolution, font);
			}
		}
	}
}
