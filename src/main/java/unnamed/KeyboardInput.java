/*
 * Drives LWJGL's keyboard through its internal static state. pollKeyboard refreshes the key-down
 * table and then appends pending events to Keyboard.readBuffer. readEvent and
 * nextEventSkippingRepeats decode one event at a time into Keyboard.current_event, which the
 * getEvent and isEvent methods read.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.InputImplementation;

public final class KeyboardInput {
	private KeyboardInput() {
	}

	private static final InputImplementation implementation = Keyboard.implementation;

	public static boolean isCreated() {
		return Keyboard.created;
	}

	public static void pollKeyboard() {
		implementation.pollKeyboard(Keyboard.keyDownBuffer);
		readEvents();
	}

	public static void readEvents() {
		final ByteBuffer byteBuffer = Keyboard.readBuffer;
		// compact keeps unread events at the front before new ones are appended, and flip makes
		// the buffer readable again from the start.
		byteBuffer.compact();
		implementation.readKeyboard(byteBuffer);
		byteBuffer.flip();
	}

	public static boolean isKeyDown(final int keyCode) {
		return Keyboard.keyDownBuffer.get(keyCode) != 0;
	}

	public static boolean nextEventSkippingRepeats() {
		boolean nextEvent;
		// Reading continues while each event is a repeat and repeats are disabled, and the result
		// is false once the buffer is empty.
		for (; (nextEvent = readEvent(Keyboard.current_event)) && Keyboard.current_event.repeat && !Keyboard.repeat_enabled; ) ;

		return nextEvent;
	}

	public static boolean readEvent(final Keyboard.KeyEvent event) {
		final ByteBuffer buffer = Keyboard.readBuffer;
		if (buffer.hasRemaining()) {
			// Each event takes 18 bytes: an int key masked to 0..255, a state byte, an int
			// character, a long nanos and a repeat byte.
			event.key = buffer.getInt() & 255;
			event.state = buffer.get() != 0;
			event.character = buffer.getInt();
			event.nanos = buffer.getLong();
			event.repeat = buffer.get() == 1;
			return true;
		}
		return false;
	}

	public static char getEventCharacter() {
		// The int character is narrowed to a char, which keeps its low 16 bits.
		return (char) Keyboard.current_event.character;
	}

	public static int getEventKey() {
		return Keyboard.current_event.key;
	}

	public static boolean isEventPressed() {
		return Keyboard.current_event.state;
	}

	public static boolean isEventRepeat() {
		return Keyboard.current_event.repeat;
	}
}
