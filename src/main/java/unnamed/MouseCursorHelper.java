/*
 * Grabs and releases the mouse through MouseInput. lastX and lastY keep the consumeDx and
 * consumeDy results of the last save and are zeroed on grab.
 */
package unnamed;

import dev.xdark.clientapi.input.MouseHelper;

public final class MouseCursorHelper implements MouseHelper {
    public int lastX, lastY;

    @Override
    public void grabMouseCursor() {
        MouseInput.setGrabbed(true);
        lastX = 0;
        lastY = 0;
    }

    @Override
    public void ungrabMouseCursor() {
        // Centres the cursor on the display before release.
        MouseInput.setCursorPos(DisplayState.getWidth() / 2, DisplayState.getHeight() / 2);
        MouseInput.setGrabbed(false);

    }

    public void saveMousePosition() {
        lastX = MouseInput.consumeDx();
        lastY = MouseInput.consumeDy();
    }
}
