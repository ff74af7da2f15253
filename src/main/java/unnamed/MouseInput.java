/*
 * Drives LWJGL's mouse through its internal static fields. pollMouse reads position, buttons and
 * wheel, updates the accumulated dx, dy and dwheel that the consume methods return and reset, then
 * refills the event buffer. readNextEvent decodes one buffered event into the event fields that
 * the getEvent methods return. While grabbed, both paths treat coordinates as deltas; otherwise
 * they treat them as absolute positions, and both clip to the display size when clipping is on.
 * setGrabbed and setCursorPos realign the polled, event and grab positions.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.LWJGLException;
import org.lwjgl.LWJGLUtil;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.InputImplementation;

public final class MouseInput {
	private MouseInput() {
	}

	private static final InputImplementation implementation = Mouse.implementation;
	private static final int BUTTON_COUNT = Mouse.buttonCount;

	public static boolean isCreated() {
		return Mouse.created;
	}

	public static boolean isButtonDown(int button) {
		// A button outside 0..BUTTON_COUNT-1 returns false instead of indexing the buffer, and a
		// stored value of 1 means pressed.
		return button < BUTTON_COUNT && button >= 0 && Mouse.buttons.get(button) == 1;
	}

	public static boolean readNextEvent() {
		ByteBuffer byteBuffer = Mouse.readBuffer;
		if (byteBuffer.hasRemaining()) {
			// An event is a button byte, a state byte, two ints (deltas when grabbed, an absolute
			// position otherwise), an int wheel delta and a long nanos, 22 bytes in all.
			Mouse.eventButton = byteBuffer.get();
			Mouse.eventState = byteBuffer.get() != 0;
			int x;
			int y;
			if (isGrabbed()) {
				Mouse.event_dx = byteBuffer.getInt();
				Mouse.event_dy = byteBuffer.getInt();
				// While grabbed, the event position is built up from deltas; for example, event_x
				// 100 with dx 5 becomes 105.
				Mouse.event_x += Mouse.event_dx;
				Mouse.event_y += Mouse.event_dy;
				Mouse.last_event_raw_x = Mouse.event_x;
				Mouse.last_event_raw_y = Mouse.event_y;
			} else {
				x = byteBuffer.getInt();
				y = byteBuffer.getInt();
				// Ungrabbed, the delta is measured from the last raw position; for example, a last
				// x of 200 and a new x of 210 give dx 10.
				Mouse.event_dx = x - Mouse.last_event_raw_x;
				Mouse.event_dy = y - Mouse.last_event_raw_y;
				Mouse.event_x = x;
				Mouse.event_y = y;
				Mouse.last_event_raw_x = x;
				Mouse.last_event_raw_y = y;
			}

			if (Mouse.clipMouseCoordinatesToWindow) {
				// Clamping happens after the raw position is saved, so later deltas are not
				// distorted; for example, x -3 becomes 0, and x 900 on an 800-wide display becomes
				// 799.
				Mouse.event_x = Math.min(DisplayState.getWidth() - 1, Math.max(0, Mouse.event_x));
				Mouse.event_y = Math.min(DisplayState.getHeight() - 1, Math.max(0, Mouse.event_y));
			}

			Mouse.event_dwheel = byteBuffer.getInt();
			Mouse.event_nanos = byteBuffer.getLong();
			return true;
		}
		return false;
	}

	public static int getEventButton() {
		return Mouse.eventButton;
	}

	public static boolean isEventButtonDown() {
		return Mouse.eventState;
	}

	public static int getEventDx() {
		return Mouse.event_dx;
	}

	public static int getEventDy() {
		return Mouse.event_dy;
	}

	public static int getEventX() {
		return Mouse.event_x;
	}

	public static int getEventY() {
		return Mouse.event_y;
	}

	public static int getEventDwheel() {
		return Mouse.event_dwheel;
	}

	public static long getEventNanos() {
		return Mouse.event_nanos;
	}

	public static int getX() {
		return Mouse.x;
	}

	public static int getY() {
		return Mouse.y;
	}

	public static int consumeDx() {
		// This returns the motion accumulated since the last consume and resets it, so two calls
		// in a row give the delta and then 0.
		int dx = Mouse.dx;
		Mouse.dx = 0;
		return dx;
	}

	public static int consumeDy() {
		int dy = Mouse.dy;
		Mouse.dy = 0;
		return dy;
	}

	public static int consumeDwheel() {
		int dwheel = Mouse.dwheel;
		Mouse.dwheel = 0;
		return dwheel;
	}

	public static int getButtonCount() {
		return Mouse.buttonCount;
	}

	public static boolean hasWheel() {
		return Mouse.hasWheel;
	}

	public static boolean isGrabbed() {
		return Mouse.isGrabbed;
	}

	public static void pollMouse() {
		IntBuffer coord_buffer = Mouse.coord_buffer;
		implementation.pollMouse(coord_buffer, Mouse.buttons);
		int x = coord_buffer.get(0);
		int y = coord_buffer.get(1);
		int wheel = coord_buffer.get(2);
		// While grabbed, polled values are deltas added to every total; for example, polls of 3
		// and then 4 before a consume leave Mouse.dx at 7.
		if (isGrabbed()) {
			Mouse.dx += x;
			Mouse.dy += y;
			Mouse.x += x;
			Mouse.y += y;
			Mouse.absolute_x += x;
			Mouse.absolute_y += y;
		} else {
			// Ungrabbed, polled values are absolute, and dx and dy are replaced by the distance
			// from the previous absolute position rather than added to.
			Mouse.dx = x - Mouse.absolute_x;
			Mouse.dy = y - Mouse.absolute_y;
			Mouse.x = x;
			Mouse.absolute_x = x;
			Mouse.y = y;
			Mouse.absolute_y = y;
		}

		if (Mouse.clipMouseCoordinatesToWindow) {
			Mouse.x = Math.min(DisplayState.getWidth() - 1, Math.max(0, Mouse.x));
			Mouse.y = Math.min(DisplayState.getHeight() - 1, Math.max(0, Mouse.y));
		}

		// Wheel motion accumulates until consumeDwheel or clearBuffer resets it.
		Mouse.dwheel += wheel;
		refillBuffer();
	}

	public static void refillBuffer() {
		ByteBuffer byteBuffer = Mouse.readBuffer;
		// compact keeps unread events before new ones are appended, and flip exposes them for
		// reading from the start.
		byteBuffer.compact();
		implementation.readMouse(byteBuffer);
		byteBuffer.flip();
	}

	public static void setGrabbed(boolean grab) {
		// Grabbing saves the current position as the grab point; releasing moves the cursor back
		// to it when bit 0 of Cursor.getCapabilities() is set.
		boolean was_grabbed = Mouse.isGrabbed;
		Mouse.isGrabbed = grab;
		if (grab && !was_grabbed) {
			Mouse.grab_x = Mouse.x;
			Mouse.grab_y = Mouse.y;
		} else if (!grab && was_grabbed && (Cursor.getCapabilities() & 1) != 0) {
			implementation.setCursorPosition(Mouse.grab_x, Mouse.grab_y);
		}

		implementation.grabMouse(grab);
		// After the mode switch, a fresh poll, the reset event positions and clearBuffer ensure
		// that no delta or queued event from the old mode reaches the new one.
		pollMouse();
		Mouse.event_x = Mouse.x;
		Mouse.event_y = Mouse.y;
		Mouse.last_event_raw_x = Mouse.x;
		Mouse.last_event_raw_y = Mouse.y;
		clearBuffer();
	}

	public static void clearBuffer() {
		Mouse.dwheel = 0;
		Mouse.dy = 0;
		Mouse.dx = 0;
		ByteBuffer byteBuffer = Mouse.readBuffer;
		// Moving the position to the limit discards unread events, and the next compact drops
		// them.
		byteBuffer.position(byteBuffer.limit());
	}

	public static void setCursorPos(int x, int y) {
		Mouse.event_x = x;
		Mouse.x = x;
		Mouse.event_y = y;
		Mouse.y = y;
		// Ungrabbed with bit 0 of the capabilities set, the system cursor is moved; otherwise the
		// position is stored as the grab point to use when a grab is released.
		if (!isGrabbed() && (Cursor.getCapabilities() & 1) != 0) {
			implementation.setCursorPosition(x, y);
		} else {
			Mouse.grab_x = x;
			Mouse.grab_y = y;
		}
	}

	public static boolean isInsideWindow() {
		return implementation.isInsideWindow();
	}

	public static void updateCursorAnimation() {
		// An emulated animated cursor advances only when its frame has timed out and the pointer
		// is inside the window, and a failure to set the cursor is printed only in LWJGL debug
		// mode.
		if (Mouse.emulateCursorAnimation && Mouse.currentCursor != null && Mouse.currentCursor.hasTimedOut() && isInsideWindow()) {
			Mouse.currentCursor.nextCursor();

			try {
				Mouse.setNativeCursor(Mouse.currentCursor);
			} catch (LWJGLException e) {
				if (LWJGLUtil.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	}
}
