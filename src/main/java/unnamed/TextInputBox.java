/*
 * Keeps the text, the cursor (cursorPosition), the moving end of the selection (selectionEnd) and
 * lineScrollOffset, the index of the first character shown. writeText and deleteFromCursor edit
 * the text, dropping any selection and moving the cursor. setCursorPosition sets both ends;
 * setSelectionPos moves only the moving end and scrolls so it stays in view. drawTextBox and
 * mouseClicked both trim the text from lineScrollOffset to the inner width, so drawn characters
 * and click positions agree. The cursor blinks only while initTessellator is called each tick.
 */
package unnamed;

import dev.xdark.clientapi.gui.TextField;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * One-line text field: a cursor and a selection, typing, deleting (by word with Ctrl), moving
 * (selecting with Shift), the clipboard shortcuts, and horizontal scrolling of text wider than
 * the box. Only a focused field takes keys; a click focuses it and places the cursor.
 */
public class TextInputBox extends DrawableGui implements TextField {
    private final FontRenderer fontRenderer;
    public int x;
    public int y;
    private int width;
    private final int height;
    private String text = "";
    /**
     * Upper bound on the text length, applied by setText, writeText and setMaxLengthTruncating.
     */
    private int maxLength = 32;
    /**
     * Tick count for the blink: the cursor shows while cursorCounter / 6 is even, so it is six
     * ticks on and six off.
     */
    private int cursorCounter;
    private boolean drawBackground = true;
    /**
     * When false, clicks never change focus.
     */
    private boolean canLoseFocus = true;
    private boolean focused;
    private boolean enabled = true;
    private boolean visible = true;
    /**
     * Index of the first character drawn; setSelectionPos keeps it in [0, text length].
     */
    private int lineScrollOffset;
    private int cursorPosition;
    /**
     * Equal to cursorPosition when nothing is selected; the selection spans the two in either
     * order.
     */
    private int selectionEnd;
    private int enabledColor = 14737632;
    private int disabledColor = 7368816;

    public TextInputBox(GameClient client, int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // DrawableGui's tessellator is taken from the client.
        this.tessellator = client.tessellator;
    }

    /** Called every tick: advances the cursor blink. */
    public void initTessellator() {
        ++this.cursorCounter;
    }

    public void setText(String text) {
        // Cuts to maxLength without filtering characters, then puts the cursor at the end with no
        // selection. For example, 40 characters with maxLength 32 keep the first 32.
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.setCursorPositionEnd();
    }

    public String getText() {
        return this.text;
    }

    public String getSelectedText() {
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        return this.text.substring(start, end);
    }

    /** Replaces the selection (or inserts at the cursor) with the allowed characters of the text. */
    public void writeText(String input) {
        String filtered = ChatCharacters.filterAllowedCharacters(input);
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        // room counts the free space plus the selected characters that will be replaced. For
        // example, maxLength 32, 30 characters and 2 selected give 4.
        int room = this.maxLength - this.text.length() + (end - start);
        if (room < filtered.length()) {
            filtered = filtered.substring(0, Math.max(0, room));
        }
        this.text = this.text.substring(0, start) + filtered + this.text.substring(end);
        // selectionEnd cancels out, so the cursor lands at start plus the inserted length with no
        // selection. Typing x into "ab" with the cursor at 1 gives "axb" and cursor 2.
        this.moveCursorBy(start - this.selectionEnd + filtered.length());
    }

    /** Deletes the given number of words from the cursor, backwards when negative. */
    public void deleteWords(int num) {
        if (!this.text.isEmpty()) {
            // A selection is deleted whole, whatever the word count.
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
            } else {
                this.deleteFromCursor(this.getNthWordFromCursor(num) - this.cursorPosition);
            }
        }
    }

    /** Deletes the given number of characters from the cursor, backwards when negative. */
    public void deleteFromCursor(int num) {
        if (!this.text.isEmpty()) {
            // With a selection, only the selection is deleted, whatever num is. So
            // deleteFromCursor(0) clears a selection and otherwise changes nothing.
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
            } else {
                boolean backwards = num < 0;
                int start = backwards ? this.cursorPosition + num : this.cursorPosition;
                int end = backwards ? this.cursorPosition : this.cursorPosition + num;
                // The range is clamped to the text, so deleting past either end removes only what
                // is there.
                start = Math.max(0, start);
                end = Math.min(this.text.length(), end);
                this.text = this.text.substring(0, start) + this.text.substring(end);
                // Only a backward delete moves the cursor. "hello" with the cursor at 5 and num -2
                // leaves "hel" with the cursor at 3; a forward delete leaves the cursor where it
                // was.
                if (backwards) {
                    this.moveCursorBy(start - this.cursorPosition);
                }
            }
        }
    }

    public int getNthWordFromCursor(int n) {
        return this.getNthWordFromPos(n, this.cursorPosition);
    }

    private int getNthWordFromPos(int n, int pos) {
        int i = pos;
        boolean backwards = n < 0;
        // Each step forward goes to the next space and past its run of spaces, or to the end if
        // there is none. Each step back skips spaces and then non-spaces. In "ab  cd", one step
        // forward from 0 gives 4, and one step back from 4 gives 0.
        for (int k = 0; k < Math.abs(n); ++k) {
            if (!backwards) {
                int len = this.text.length();
                i = this.text.indexOf(' ', i);
                if (i == -1) {
                    i = len;
                } else {
                    while (i < len && this.text.charAt(i) == ' ') {
                        ++i;
                    }
                }
            } else {
                while (i > 0 && this.text.charAt(i - 1) == ' ') {
                    --i;
                }
                while (i > 0 && this.text.charAt(i - 1) != ' ') {
                    --i;
                }
            }
        }
        return i;
    }

    public void moveCursorBy(int num) {
        // Moves relative to selectionEnd, not cursorPosition, and drops any selection; with no
        // selection the two are equal.
        this.setCursorPosition(this.selectionEnd + num);
    }

    public void setCursorPosition(int pos) {
        this.cursorPosition = MathHelper.clamp(pos, 0, this.text.length());
        // Collapses the selection onto the cursor and lets setSelectionPos scroll it into view.
        this.setSelectionPos(this.cursorPosition);
    }

    public void setCursorPositionZero() {
        this.setCursorPosition(0);
    }

    public void setCursorPositionEnd() {
        this.setCursorPosition(this.text.length());
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    /** Handles a key while focused; true when the field used it. */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!this.focused) {
            return false;
        }
        boolean ctrl = BaseScreen.isCtrlKeyDown();
        boolean shift = BaseScreen.isShiftKeyDown();
        // The Ctrl shortcuts apply only without Shift. Ctrl+A puts the cursor at the end and the
        // moving end at 0, selecting everything.
        if (ctrl && !shift && keyCode == Keyboard.KEY_A) {
            this.setCursorPositionEnd();
            this.setSelectionPos(0);
            return true;
        } else if (ctrl && !shift && keyCode == Keyboard.KEY_C) {
            // Copying works even when the field is disabled.
            BaseScreen.setClipboardString(this.getSelectedText());
            return true;
        } else if (ctrl && !shift && keyCode == Keyboard.KEY_V) {
            if (this.enabled) {
                this.writeText(BaseScreen.getClipboardString());
            }
            // Keys the field handles are reported as used even when being disabled stops the edit.
            return true;
        } else if (ctrl && !shift && keyCode == Keyboard.KEY_X) {
            BaseScreen.setClipboardString(this.getSelectedText());
            if (this.enabled) {
                this.writeText("");
            }
            return true;
        }
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (this.enabled) {
                    if (ctrl) {
                        this.deleteWords(-1);
                    } else {
                        this.deleteFromCursor(-1);
                    }
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (this.enabled) {
                    if (ctrl) {
                        this.deleteWords(1);
                    } else {
                        this.deleteFromCursor(1);
                    }
                }
                return true;
            case Keyboard.KEY_HOME:
                if (shift) {
                    this.setSelectionPos(0);
                } else {
                    this.setCursorPositionZero();
                }
                return true;
            case Keyboard.KEY_END:
                if (shift) {
                    this.setSelectionPos(this.text.length());
                } else {
                    this.setCursorPositionEnd();
                }
                return true;
            case Keyboard.KEY_LEFT:
                if (shift) {
                    // With Shift only the moving end shifts, by one character or, with Ctrl, one
                    // word from that end; setSelectionPos clamps it to the text.
                    this.setSelectionPos(ctrl ? this.getNthWordFromPos(-1, this.selectionEnd) : this.selectionEnd - 1);
                } else if (ctrl) {
                    this.setCursorPosition(this.getNthWordFromCursor(-1));
                } else {
                    // Moves one character from selectionEnd and drops any selection.
                    this.moveCursorBy(-1);
                }
                return true;
            case Keyboard.KEY_RIGHT:
                if (shift) {
                    this.setSelectionPos(ctrl ? this.getNthWordFromPos(1, this.selectionEnd) : this.selectionEnd + 1);
                } else if (ctrl) {
                    this.setCursorPosition(this.getNthWordFromCursor(1));
                } else {
                    this.moveCursorBy(1);
                }
                return true;
            default:
                // Allowed characters are consumed even when disabled; other keys return false for
                // the caller to handle.
                if (ChatCharacters.isAllowedCharacter(typedChar)) {
                    if (this.enabled) {
                        this.writeText(Character.toString(typedChar));
                    }
                    return true;
                }
                return false;
        }
    }

    /** A click inside focuses the field and puts the cursor under the mouse; outside it unfocuses. */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The box is half-open: its right and bottom edges count as outside.
        boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        if (this.canLoseFocus) {
            this.setFocused(inside);
        }
        // Only a left click inside a focused field moves the cursor and returns true.
        if (this.focused && inside && mouseButton == 0) {
            int offset = mouseX - this.x;
            if (this.drawBackground) {
                // Matches the 4-pixel text inset drawTextBox uses when a background is drawn.
                offset -= 4;
            }
            String visibleText = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
            // The cursor goes after the characters that fit left of the click. For example, when
            // scrolled by 3 with four visible characters fitting the offset, the cursor lands at
            // 7.
            this.setCursorPosition(this.fontRenderer.trimStringToWidth(visibleText, offset).length() + this.lineScrollOffset);
            return true;
        }
        return false;
    }

    public void drawTextBox() {
        if (!this.visible) {
            return;
        }
        if (this.drawBackground) {
            this.drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
            this.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
        }
        int color = this.enabled ? this.enabledColor : this.disabledColor;
        // Cursor and selection are made relative to the first visible character, and either may
        // fall outside the visible text.
        int cursor = this.cursorPosition - this.lineScrollOffset;
        int selection = this.selectionEnd - this.lineScrollOffset;
        String visibleText = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
        boolean cursorInView = cursor >= 0 && cursor <= visibleText.length();
        // Blinking also requires focus and the cursor being in view.
        boolean blink = this.focused && this.cursorCounter / 6 % 2 == 0 && cursorInView;
        int textX = this.drawBackground ? this.x + 4 : this.x;
        // (height - 8) / 2 centres an 8-pixel span, so a height of 20 puts the text 6 pixels down.
        int textY = this.drawBackground ? this.y + (this.height - 8) / 2 : this.y;
        int endX = textX;
        if (selection > visibleText.length()) {
            selection = visibleText.length();
        }
        if (!visibleText.isEmpty()) {
            String before = cursorInView ? visibleText.substring(0, cursor) : visibleText;
            // endX becomes the x returned after drawing the text before the cursor, where the rest
            // continues.
            endX = this.fontRenderer.drawStringWithShadow(before, (float) textX, (float) textY, color);
        }
        // A bar cursor is drawn inside the text or when the text is full; otherwise an underscore
        // follows the text.
        boolean cursorInside = this.cursorPosition < this.text.length() || this.text.length() >= this.maxLength;
        int cursorX = endX;
        if (!cursorInView) {
            // Out of view the cursor never blinks, so this x only serves as one edge of the
            // selection box, at the field's left or right side.
            cursorX = cursor > 0 ? textX + this.width : textX;
        } else if (cursorInside) {
            cursorX = endX - 1;
            // The bar takes one pixel, and the rest of the text is drawn from the same shifted x.
            --endX;
        }
        if (!visibleText.isEmpty() && cursorInView && cursor < visibleText.length()) {
            this.fontRenderer.drawStringWithShadow(visibleText.substring(cursor), (float) endX, (float) textY, color);
        }
        if (blink) {
            if (cursorInside) {
                this.drawRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.fontRenderer.fontHeight, -3092272);
            } else {
                this.fontRenderer.drawStringWithShadow("_", (float) cursorX, (float) textY, color);
            }
        }
        if (selection != cursor) {
            // A selection end scrolled off to the left gives a negative index, which is clamped to
            // 0 so the box starts at the text's left edge.
            int selX = textX + this.fontRenderer.getStringWidth(visibleText.substring(0, Math.max(0, selection)));
            this.drawSelectionBox(cursorX, textY - 1, selX - 1, textY + 1 + this.fontRenderer.fontHeight);
        }
    }

    /** Inverts the colours under the selection. */
    private void drawSelectionBox(int startX, int startY, int endX, int endY) {
        if (startX < endX) {
            // Orders the corners so start is the larger in each axis; the quad is then clipped on
            // the right to the field's edge.
            int i = startX;
            startX = endX;
            endX = i;
        }
        if (startY < endY) {
            int j = startY;
            startY = endY;
            endY = j;
        }
        startX = Math.min(startX, this.x + this.width);
        endX = Math.min(endX, this.x + this.width);
        Tessellator tessellator = this.getTessellator();
        BufferBuilder buffer = tessellator.getBuffer();
        GlStateManager.color(0.0F, 0.0F, 255.0F, 255.0F);
        // Texturing is off for the flat quad, and the colour logic op is on only around this one
        // draw.
        GlStateManager.disableTexture2D();
        GL11.glEnable(GL11.GL_COLOR_LOGIC_OP);
        GL11.glLogicOp(GL11.GL_OR_REVERSE);
        buffer.begin(7, VertexFormats.skyFormat);
        buffer.pos((double) startX, (double) endY, 0.0D).endVertex();
        buffer.pos((double) endX, (double) endY, 0.0D).endVertex();
        buffer.pos((double) endX, (double) startY, 0.0D).endVertex();
        buffer.pos((double) startX, (double) startY, 0.0D).endVertex();
        tessellator.draw();
        GL11.glDisable(GL11.GL_COLOR_LOGIC_OP);
        GlStateManager.enableTexture2D();
    }

    /** Sets the maximum length, cutting the text if it is longer. */
    public void setMaxLengthTruncating(int length) {
        this.maxLength = length;
        if (this.text.length() > length) {
            this.text = this.text.substring(0, length);
        }
    }

    public void setDrawingBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void setEnabledColorRaw(int color) {
        this.enabledColor = color;
    }

    public void setFocused(boolean focused) {
        // The counter restarts only on gaining focus, so the cursor shows at once (0 / 6 is even).
        if (focused && !this.focused) {
            this.cursorCounter = 0;
        }
        this.focused = focused;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getRealWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private int getInnerWidth() {
        // Eight pixels narrower with a background, matching the 4-pixel inset on each side.
        return this.drawBackground ? this.width - 8 : this.width;
    }

    /** Moves the other end of the selection and scrolls the text so that end stays in view. */
    public void setSelectionPos(int position) {
        int len = this.text.length();
        position = MathHelper.clamp(position, 0, len);
        this.selectionEnd = position;
        // The text may have shrunk since the last call, so the offset is first cut to its length.
        if (this.lineScrollOffset > len) {
            this.lineScrollOffset = len;
        }
        int inner = this.getInnerWidth();
        String visibleText = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), inner);
        int end = visibleText.length() + this.lineScrollOffset;
        // Moving onto the first shown character scrolls back by as many earlier characters as fit
        // the width, revealing a full box of preceding text. For example, offset 10 with six
        // earlier characters fitting gives offset 4.
        if (position == this.lineScrollOffset) {
            this.lineScrollOffset -= this.trimFromEnd(this.text.substring(0, this.lineScrollOffset), inner).length();
        }
        // Past the visible end, this scrolls right by the number of characters overshot: offset 0
        // with 20 visible and position 25 gives 5. At or before the offset, it scrolls left to the
        // position itself.
        if (position > end) {
            this.lineScrollOffset += position - end;
        } else if (position <= this.lineScrollOffset) {
            this.lineScrollOffset -= this.lineScrollOffset - position;
        }
        this.lineScrollOffset = MathHelper.clamp(this.lineScrollOffset, 0, len);
    }

    /** The longest end of the text that fits the width. */
    private String trimFromEnd(String text, int width) {
        int start = text.length();
        // Grows the suffix from the end while it still fits; with 6-pixel characters and a width
        // of 20, three characters fit.
        while (start > 0 && this.fontRenderer.getStringWidth(text.substring(start - 1)) <= width) {
            --start;
        }
        return text.substring(start);
    }
}
