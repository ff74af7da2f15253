/*
 * Edits the four text lines of a sign in place, with a row and column cursor and a limit of 15
 * characters per line. keyTyped turns key codes into cursor moves, line splits, merges, deletes,
 * typing and clipboard pastes, shifting whole lines with insertLine and removeLine and then
 * clamping the column to the current line. initGui marks the sign not editable, and onGuiClosed
 * sends the lines in a SignUpdatePacket when a connection exists and marks it editable again.
 * drawScreen packs a blink bit, the row and the column into the sign's selectedLine for one render
 * of the sign, then resets it to -1.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class SignEditGui extends BaseScreen
{
    private final SignTileEntity sign;
    /**
     * Incremented once per updateScreen and used only to make the cursor blink.
     */
    private int updateCounter;
    private int cursorRow;// Which row the cursor is on when editing the sign
    private ButtonWidget doneButton; // "Done" button for the GUI.
    private int cursorColumn = 0; // Which column the cursor is on when editing the sign

    public SignEditGui(SignTileEntity signTile)
    {
        this.sign = signTile;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Called when the GUI is displayed and when the
     * window resizes, the buttonList is cleared beforehand.
     */
    public void initGui()
    {
        this.buttonList.clear();
        // Held keys repeat while the screen is open; onGuiClosed turns repeats off again.
        Keyboard.enableRepeatEvents(true);
        this.doneButton = this.addButton(new ButtonWidget(0, this.width / 2 - 100, this.height / 4 + 120, LanguageHelper.formatMessage("gui.done")));
        // Stays false for as long as this screen is open and is set back to true in onGuiClosed.
        this.sign.setEditable(false);
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
        NetworkConnection nethandlerplayclient = this.minecraft.getConnection();

        // With no connection the edited lines are not sent anywhere, but the sign is still made
        // editable again.
        if (nethandlerplayclient != null)
        {
            nethandlerplayclient.sendPacket(new SignUpdatePacket(this.sign.getPos(), this.sign.lines));
        }

        this.sign.setEditable(true);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    public void updateScreen()
    {
        ++this.updateCounter;
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    public void actionPerformed(ButtonWidget button)
    {
        if (button.enabled)
        {
            if (button.id == 0)
            {
                // Only button 0 (Done) closes the screen; displayGuiScreen(null) leads to
                // onGuiClosed, which sends the update.
                this.sign.markDirty();
                this.minecraft.displayGuiScreen(null);
            }
        }
    }

    /**
     * Handles cursor movement, editing and pasting of the sign text.
     */
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (keyCode == 200) {
            if (this.cursorRow > 0) {
                this.cursorRow--;
            } else if (sign.lines[3].getUnformattedText().length() == 0) {
                insertLine(0, 1);
                sign.lines[0] = new TextComponent("");
            }
            this.cursorColumn = sign.lines[this.cursorRow].getUnformattedText().length();
        }
        if (keyCode == 208) {
            if (this.cursorRow == 0 && sign.lines[0].getUnformattedText().length() == 0) {
                removeLine(0, 1);
                sign.lines[3] = new TextComponent("");
            } else if (this.cursorRow < 3) {
                this.cursorRow++;
            }
            this.cursorColumn = sign.lines[this.cursorRow].getUnformattedText().length();
        }
        // Moves left, wrapping to the end of the previous row at column 0.
        if (keyCode == 203) {
            if (this.cursorColumn > 0) {
                this.cursorColumn--;
            } else if (this.cursorRow > 0) {
                this.cursorRow --;
                this.cursorColumn = sign.lines[this.cursorRow].getUnformattedText().length();
            }
        }
        // Moves right, wrapping to column 0 of the next row at the end of a line.
        if (keyCode == 205) {
            int maxLength = sign.lines[this.cursorRow].getUnformattedText().length();
            if (this.cursorColumn < maxLength) {
                this.cursorColumn++;
            } else if (this.cursorRow < 3) {
                this.cursorRow++;
                this.cursorColumn = 0;
            }
        }
        if (keyCode == 28 && this.cursorRow < 3) {
            this.insertLine(this.cursorRow, 1);
            sign.lines[this.cursorRow + 1] = new TextComponent(sign.lines[this.cursorRow].getUnformattedText().substring(this.cursorColumn));
            sign.lines[this.cursorRow] = new TextComponent(sign.lines[this.cursorRow].getUnformattedText().substring(0, this.cursorColumn));
            this.cursorColumn = 0;
            this.cursorRow++;
        }
        if (keyCode == 14) {
            if (this.cursorColumn > 0) {
                sign.lines[this.cursorRow] = new TextComponent(sign.lines[this.cursorRow].getUnformattedText().substring(0, this.cursorColumn - 1) + sign.lines[this.cursorRow].getUnformattedText().substring(this.cursorColumn));
                --this.cursorColumn;
            } else if (this.cursorRow > 0) {
                // The column is set to the old length of the previous line, which is the join
                // point: "abc" and "de" merge into "abcde" with the column at 3.
                this.cursorColumn = sign.lines[this.cursorRow - 1].getUnformattedText().length();
                // If the merged text would exceed 15 characters, no merge happens and the cursor
                // just moves to the end of the previous row.
                if (sign.lines[this.cursorRow - 1].getUnformattedText().length() + sign.lines[this.cursorRow].getUnformattedText().length() <= 15) {
                    sign.lines[this.cursorRow - 1] = new TextComponent(sign.lines[this.cursorRow - 1].getUnformattedText() + sign.lines[this.cursorRow].getUnformattedText());
                    this.removeLine(this.cursorRow, 1);
                    sign.lines[3] = new TextComponent("");
                }
                this.cursorRow--;
            } else if (sign.lines[this.cursorRow].getUnformattedText().length() == 0) {
                this.removeLine(this.cursorRow, 1);
                sign.lines[3] = new TextComponent("");
            }
        }
        if (keyCode == 211) {
            if (this.cursorColumn < sign.lines[this.cursorRow].getUnformattedText().length()) {
                sign.lines[this.cursorRow] = new TextComponent(sign.lines[this.cursorRow].getUnformattedText().substring(0, this.cursorColumn) + sign.lines[this.cursorRow].getUnformattedText().substring(this.cursorColumn + 1));
            } else if (this.cursorRow < 3) {
                // At the end of a row, the next line is pulled up if the result fits in 15
                // characters; otherwise the cursor moves to the start of the next row.
                if (sign.lines[this.cursorRow].getUnformattedText().length() + sign.lines[this.cursorRow + 1].getUnformattedText().length() <= 15) {
                    sign.lines[this.cursorRow] = new TextComponent(sign.lines[this.cursorRow].getUnformattedText() + sign.lines[this.cursorRow + 1].getUnformattedText());
                    this.removeLine(this.cursorRow + 1, 1);
                    sign.lines[3] = new TextComponent("");
                } else {
                    this.cursorColumn = 0;
                    this.cursorRow++;
                }
            }
        }
        // Runs after the key branches above for every event, inserting the typed character at the
        // cursor only when it is allowed and the row has fewer than 15 characters.
        if (ChatCharacters.isAllowedCharacter(typedChar) && sign.lines[this.cursorRow].getUnformattedText().length() < 15) {
            sign.lines[this.cursorRow] = new TextComponent(sign.lines[this.cursorRow].getUnformattedText().substring(0, this.cursorColumn) + typedChar + sign.lines[this.cursorRow].getUnformattedText().substring(this.cursorColumn));
            ++this.cursorColumn;
        }
        // Character 22 pastes: trailing empty pieces are dropped by split, so "a\n" pastes as a
        // single line.
        if (typedChar == 22)
        {
            String s = this.getClipboardString();
            String[] ls = s.split("\\r?\\n");
            // A clipboard holding only line breaks splits into no lines at all
            if (ls.length == 0) ls = new String[] {""};
            for (int i = 0; i < ls.length; i++) ls[i] = ChatCharacters.filterAllowedCharacters(ls[i]);
            // Makes room for the extra pasted lines below the cursor row, pushing lines off the
            // bottom; when that count exceeds the rows left below, nothing shifts.
            this.insertLine(this.cursorRow, ls.length - 1);
            ls[0] = sign.lines[this.cursorRow].getUnformattedText().substring(0, this.cursorColumn) + ls[0];
            // Trace for row 1, column 2, line "abcd", clipboard "X\nY": the lines written are
            // "abX" and "Ycd", and the cursor ends at row 2, column 1.
            int cursorRowAfterInsertLines = this.cursorRow + ls.length - 1;
            int cursorColumnAfterInsertLines = ls[ls.length - 1].length();
            ls[ls.length - 1] = ls[ls.length - 1] + sign.lines[this.cursorRow].getUnformattedText().substring(this.cursorColumn);
            // Writes each piece truncated to 15 characters and stops after row 3, so the excess
            // lines of a long paste are lost.
            for (int i = 0; i < ls.length && this.cursorRow <= 3; i++) {
                sign.lines[this.cursorRow] = new TextComponent(ls[i].length() > 15 ? ls[i].substring(0, 15) : ls[i]);
                this.cursorRow++;
            }
            this.cursorRow--;
            // If the paste ran past row 3, the column goes to the end of the last row written
            // instead of after the pasted text.
            this.cursorColumn = cursorRowAfterInsertLines <= 3 ? cursorColumnAfterInsertLines : sign.lines[this.cursorRow].getUnformattedText().length();
        } else if (keyCode == 1) {
            // Key 1 acts like clicking Done, except when the same event was a paste.
            this.actionPerformed(this.doneButton);
        }

        // Keeps the column within the current row after moves onto shorter rows or truncation.
        if (this.cursorColumn > sign.lines[this.cursorRow].getUnformattedText().length()) {
            this.cursorColumn = sign.lines[this.cursorRow].getUnformattedText().length();
        }
    }

    private void removeLine(int rowID, int count) {
        for (int i = rowID; (i + count) <= 3; i++) {
            sign.lines[i] = sign.lines[(i + count)];
        }
    }

    /**
     * Moves lines down by count, dropping the bottom ones; rows rowID to rowID+count-1 keep their
     * old text until the caller overwrites them.
     */
    private void insertLine(int rowID, int count) {
        for (int i = 3; i >= (rowID + count); i--) {
            sign.lines[i] = sign.lines[(i - count)];
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, LanguageHelper.formatMessage("sign.edit"), this.width / 2, 40, 16777215);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.pushMatrix();
        GlStateManager.translate(this.width / 2, 0.0F, 50.0F);
        float f = 93.75F;
        GlStateManager.scale(-f, -f, -f);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        Block2 block = this.sign.getBlock();

        if (block != Blocks.WALL_SIGN)
        {
            // A standing sign turns 22.5 degrees per metadata step, e.g. metadata 4 gives 90
            // degrees.
            float f1 = (float)(this.sign.getBlockMetadata() * 360) / 16.0F;
            GlStateManager.rotate(f1, 0.0F, 1.0F, 0.0F);
        }
        else
        {
            int i = this.sign.getBlockMetadata();
            float f2 = 0.0F;

            // Wall signs use fixed angles for metadata 2, 4 and 5; any other value leaves 0
            // degrees.
            if (i == 2)
            {
                f2 = 180.0F;
            }

            if (i == 4)
            {
                f2 = 90.0F;
            }

            if (i == 5)
            {
                f2 = -90.0F;
            }

            GlStateManager.rotate(f2, 0.0F, 1.0F, 0.0F);
        }

        GlStateManager.translate(0.0F, -1.0625F, 0.0F);
        // Bit 0 is the blink flag, on for 8 of every 16 ticks, bits 1 to 15 hold the row and bits
        // 16 up hold the column: row 2, column 5 with blink on gives 1 | 4 | 327680 = 327685.
        this.sign.selectedLine = ((this.updateCounter & 0xF) < 8 ? 1 : 0) | (cursorRow & 0x7FFF) << 1 | (cursorColumn & 0x7FFF) << 16;
        this.minecraft.blockEntityDispatcher.render(this.sign, -0.5D, -0.75D, -0.5D, 0.0F);
        // Reset straight after the render call, so the packed cursor is only present during that
        // one render.
        this.sign.selectedLine = -1;
        GlStateManager.popMatrix();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
