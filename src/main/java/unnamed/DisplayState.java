/*
 * Reads and drives LWJGL's Display through its internal static fields and an implementation object
 * captured once at class load. swapAndUpdate is the per-frame step: it swaps buffers, refreshes
 * the resize flag and size, lets the implementation update, then polls the mouse and keyboard. In
 * true fullscreen, position is 0,0 and size comes from the display mode; otherwise the windowed
 * values are reported.
 */
package unnamed;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayImplementation;
import org.lwjgl.opengl.DrawableLWJGL;

public final class DisplayState {
	private DisplayState() {
	}

	private static final DisplayImplementation implementation = Display.display_impl;
	private static final DrawableLWJGL drawable = Display.drawable;

	public static boolean isWindowCreated() {
		return Display.window_created;
	}

	public static boolean isCloseRequested() {
		return implementation.isCloseRequested();
	}

	public static boolean isActive() {
		return implementation.isActive();
	}

	public static void swapAndUpdate() {
		DisplayImplementation impl = implementation;
		// The swap is skipped when the window is neither visible nor dirty.
		if (impl.isVisible() || impl.isDirty()) {
			try {
				drawable.swapBuffers();
			} catch (LWJGLException e) {
				throw new RuntimeException(e);
			}
		}

		// Resizes are tracked only when windowed or when the mode is not fullscreen-capable; in
		// true fullscreen, window_resized stays false and the stored width and height are left as
		// they are.
		Display.window_resized = (!Display.fullscreen || !Display.current_mode.isFullscreenCapable()) && impl.wasResized();
		if (Display.window_resized) {
			Display.width = impl.getWidth();
			Display.height = impl.getHeight();
		}

		impl.update();
		MouseInput.pollMouse();
		MouseInput.updateCursorAnimation();
		KeyboardInput.pollKeyboard();
	}

	public static boolean wasResized() {
		return Display.window_resized;
	}

	public static boolean isFullscreen() {
		return Display.fullscreen && Display.current_mode.isFullscreenCapable();
	}

	public static int getX() {
		return isFullscreen() ? 0 : implementation.getX();
	}

	public static int getY() {
		return isFullscreen() ? 0 : implementation.getY();
	}

	public static int getWidth() {
		return isFullscreen() ? Display.current_mode.getWidth() : Display.width;
	}

	public static int getHeight() {
		return isFullscreen() ? Display.current_mode.getHeight() : Display.height;
	}

	public static void setSwapIntervalValue(final int i) {
		// Passes the value to FrameLimiter.sync; no swap interval is set on the display here.
		FrameLimiter.sync(i);
	}
}
