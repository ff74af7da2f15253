/*
 * Shows a title, a word-wrapped message and yes/no buttons, and passes the chosen answer and
 * callbackId to a ConfirmCallback. startCountdown disables the buttons, and updateScreen
 * re-enables them after the given number of updates. startCountdown acts only on buttons already
 * in buttonList, so initGui must run first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfirmScreen extends BaseScreen
{
    protected ConfirmCallback callback;
    protected String        title;
    private final String          message;
    private final List<String>    messageLines    = new ArrayList<>();
    protected String        yesText;
    protected String        noText;
    protected int           callbackId;
    /**
     * The number of updates left before the buttons are re-enabled. It keeps decreasing below zero
     * after it reaches zero.
     */
    private int                       countdown;

    public ConfirmScreen(ConfirmCallback callback, String title, String message, int callbackId)
    {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.callbackId = callbackId;
        this.yesText = LanguageHelper.formatMessage("gui.yes");
        this.noText = LanguageHelper.formatMessage("gui.no");
    }

    public ConfirmScreen(ConfirmCallback callback, String title, String message, String yesText, String noText, int callbackId)
    {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
        this.callbackId = callbackId;
    }

    @Override
	public void initGui()
    {
        this.buttonList.add(new OptionButton2(0, this.width / 2 - 155, this.height / 6 + 96, this.yesText));
        this.buttonList.add(new OptionButton2(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.noText));
        // The wrapped lines are rebuilt on each initGui call. Clearing first stops them from
        // piling up, and wrapping to width minus 50 follows the current screen width.
        this.messageLines.clear();
        this.messageLines.addAll(this.fontRenderer.listFormattedStringToWidth(this.message, this.width - 50));
    }

    @Override
    public void actionPerformed(final ButtonWidget button)
    {
        // Button 0 reports true and any other button id reports false.
        this.callback.confirmClicked(button.id == 0, callbackId);
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 0xFFFFFF);
        // Message lines start at y 90, below the title at 70, and each line is one font height
        // lower than the last.
        int i = 90;

        for (final String s : this.messageLines)
        {
            this.drawCenteredString(this.fontRenderer, s, this.width / 2, i, 0xFFFFFF);
            i += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public void startCountdown(final int ticks)
    {
        this.countdown = ticks;

        for (final ButtonWidget guibutton : this.buttonList)
        {
            guibutton.enabled = false;
        }
    }

    /**
     * Updates the screen and re-enables the buttons once the countdown reaches zero.
     */
    @Override
	public void updateScreen()
    {
        super.updateScreen();
        --this.countdown;

        // Buttons are re-enabled only on the update that makes the counter exactly zero, so
        // startCountdown(3) frees them on the third update.
        if (this.countdown == 0)
        {
            for (final ButtonWidget guibutton : this.buttonList)
            {
                guibutton.enabled = true;
            }
        }
    }
}
