/*
 * A chat input screen with a single-line text field. Enter sends the trimmed text, Up and Down
 * browse previously sent messages, and Page keys and the wheel scroll the chat. Tab completion
 * goes through a suggestions object. Keyboard, click and wheel events first pass through an
 * InputEventDispatcher hook, and the default chat handling is skipped when the dispatcher marks
 * the event handled. The dispatcher also supplies offsets that beginDrawScreen applies to the
 * field for one frame and endDrawScreen removes. initGui must run before any input or drawing,
 * since it creates the dispatcher, the field, the suggestions and the chat reference.
 */
package unnamed;

import dev.xdark.clientapi.gui.ChatOverlay;
import dev.xdark.clientapi.gui.TextField;
import dev.xdark.clientapi.gui.ingame.ChatScreen;

import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ChatInputScreen extends BaseScreen implements CommandHandler, ChatScreen {

    /**
     * Text typed before history browsing started, restored when scrolling back down past the
     * newest sent message.
     */
    private String savedInput = "";
    /**
     * Position in the sent-message list; a value equal to the list size means the live input line,
     * and -1 follows a chat overlay change.
     */
    private int historyIndex = -1;
    private SuggestionsBase suggestions;
    public TextInputBox inputField;
    private String initialText = "";
    public ChatHistory chatHistory;
    private ChatOverlay chatOverlay;
    InputEventDispatcher inputDispatcher;
    /**
     * Pointer position from the last drawScreen call, used by the key and wheel hooks because
     * those events carry no position here.
     */
    int mouseX;
    int mouseY;

    public ChatInputScreen() {
    }

    public ChatInputScreen(String text) {
        initialText = text;
    }

    @Override
    public void initGui() {
        // The dispatcher is rebuilt with the current screen size on every init, so its bounds
        // follow resizes.
        onInitGui(new CallbackInfo("initGui", false));
        Keyboard.enableRepeatEvents(true);
        // A chat already set, for example through setChatOverlay, is kept instead of the in-game
        // chat.
        if (chatHistory == null) {
            chatHistory = minecraft.ingameGui.getChatGui();
        }
        // Starting just past the newest sent message makes the first Up show the most recent one.
        historyIndex = chatHistory.getSentMessages().size();
        TextInputBox inputField = this.inputField;
        String savedInput = inputField == null ? null : inputField.getText();
        // An existing field is reused on re-init so typed text survives; only a new field is
        // built, placed at the bottom, capped at 256 characters and filled with the constructor's
        // text.
        if (inputField == null) {
            this.inputField = inputField = new TextInputBox(minecraft, 0, fontRenderer, 4, height - 12, width - 4, 12);
            inputField.setMaxLengthTruncating(256);
            inputField.setDrawingBackground(false);
            inputField.setFocused(true);
            inputField.setText(savedInput != null ? savedInput : this.initialText);
            inputField.setCanLoseFocus(false);
        }
        // Suggestions are rebuilt on each init so they refer to the current field and chat.
        suggestions = new CommandSuggestions(minecraft, inputField, chatHistory);
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
        chatHistory.resetScroll();
    }

    @Override
    public void updateScreen() {
        inputField.initTessellator();
    }

    @Override
    protected void keyTyped(char character, int keyCode) {
        CallbackInfo ci = new CallbackInfo("keyTyped", true);
        onKeyTypedHook(character, keyCode, ci);
        if (ci.isCancelled()) {
            return;
        }

        // Tab asks the suggestions to print their message; every other key goes through
        // nextSuggestion before the key itself is handled below.
        suggestions.refresh();
        if (keyCode == Keyboard.KEY_TAB) {
            suggestions.showSuggestionsMessage();
        } else {
            suggestions.nextSuggestion();
        }
        if (keyCode == Keyboard.KEY_ESCAPE) {
            minecraft.displayGuiScreen(null);
        } else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            // Whitespace-only input is not sent, but Enter still closes the screen.
            String text = inputField.getText().trim();
            if (!text.isEmpty()) {
                sendMessage(text);
            }
            // The check avoids closing a different screen if one became current while the message
            // was sent.
            if (minecraft.currentScreen == this) {
                minecraft.displayGuiScreen(null);
            }
        } else if (keyCode == Keyboard.KEY_UP) {
            scrollHistory(-1);
        } else if (keyCode == Keyboard.KEY_DOWN) {
            scrollHistory(1);
        } else if (keyCode == Keyboard.KEY_PRIOR) {
            // Page Up and Page Down scroll the chat by one less than getLineCount lines, in
            // opposite directions.
            chatHistory.scroll(chatHistory.getLineCount() - 1);
        } else if (keyCode == Keyboard.KEY_NEXT) {
            chatHistory.scroll(-chatHistory.getLineCount() + 1);
        } else {
            inputField.textboxKeyTyped(character, keyCode);
        }
    }

    @Override
    public void handleMouseInput() {
        CallbackInfo ci = new CallbackInfo("handleMouseInput", true);
        onMouseWheelHook(ci);
        if (ci.isCancelled()) {
            return;
        }
        super.handleMouseInput();
        // Any non-zero delta becomes one step, multiplied to seven without Ctrl; for example, a
        // delta of 120 calls scroll(7), or scroll(1) with Ctrl held.
        int direction = MouseInput.getEventDwheel();
        if (direction != 0) {
            if (direction > 1) {
                direction = 1;
            }
            if (direction < -1) {
                direction = -1;
            }
            if (!isCtrlKeyDown()) {
                direction *= 7;
            }
            chatHistory.scroll(direction);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        CallbackInfo ci = new CallbackInfo("mouseClicked", true);
        onMouseClickHook(mouseX, mouseY, mouseButton, ci);
        if (ci.isCancelled()) {
            return;
        }

        // A left click that a chat component handles stops here and never reaches the input field.
        if (mouseButton == 0) {
            TextComponent2 component2 = this.chatHistory.getComponentAt(MouseInput.getX(), MouseInput.getY());
            if (component2 != null && handleComponentClick(component2)) {
                return;
            }
        }
        inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void setText(String text, boolean replace) {
        // With replace set, the whole field text is swapped; otherwise the text goes in through
        // writeText.
        if (replace) {
            inputField.setText(text);
        } else {
            inputField.writeText(text);
        }
    }

    public void scrollHistory(int direction) {
        int nextHistory = historyIndex + direction;
        List<String> sentMessages = chatHistory.getSentMessages();
        int size = sentMessages.size();
        // Clamping to 0..size makes scrolling past either end a no-op. With 3 sent messages and
        // index 3, Up saves the typed text and shows message 2; Down from 2 returns to index 3 and
        // restores that text.
        nextHistory = MathHelper.clamp(nextHistory, 0, size);
        if (nextHistory != historyIndex) {
            if (nextHistory == size) {
                historyIndex = size;
                inputField.setText(savedInput);
            } else {
                // The live text is saved only when leaving the input line, so moving between older
                // entries does not overwrite it.
                if (historyIndex == size) {
                    savedInput = inputField.getText();
                }
                inputField.setText(sentMessages.get(nextHistory));
                historyIndex = nextHistory;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {


        CallbackInfo callbackInfo = new CallbackInfo("drawScreen", false);
        beginDrawScreen(mouseX, mouseY, partialTicks, callbackInfo);

        // The left edge moves by the dispatcher's X offset and the right edge moves in by its Y
        // offset.
        drawRect(offsetX(2), height - 14, width - offsetY(2), height - 2, Integer.MIN_VALUE);
        inputField.drawTextBox();
        TextComponent2 component2 = chatHistory.getComponentAt(MouseInput.getX(), MouseInput.getY());
        if (component2 != null && component2.getStyleData().getHoverEvent() != null)
            renderComponentHoverEffect(component2, mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);

        // This must follow beginDrawScreen in the same frame; otherwise the field's position and
        // width drift further every frame.
        endDrawScreen(mouseX, mouseY, partialTicks, new CallbackInfo("drawScreen", false));

    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }

    @Override
    public void execute(String... candidates) {
        // Candidates delivered through the CommandHandler interface become the suggestion list.
        suggestions.setCandidates(candidates);
    }

    public TextField getInputField() {
        return (TextField) Adapters.adapt(this.inputField);
    }

    public void setInputField(TextField inputField) {
        this.inputField = (TextInputBox) Adapters.adapt(inputField);
    }

    public ChatOverlay getChatOverlay() {
        // The adapter is cached only when the chat is exactly ChatHistory; a subclass is adapted
        // afresh on each call.
        ChatOverlay chatOverlay = this.chatOverlay;
        if (chatOverlay != null) {
            return chatOverlay;
        }
        ChatHistory chatHistory = this.chatHistory;
        if (chatHistory.getClass() == ChatHistory.class) {
            return this.chatOverlay = new ChatOverlayAdapter((ChatOverlay) Adapters.adapt(chatHistory));
        }
        return (ChatOverlay) Adapters.adapt(this.chatHistory);
    }

    public void setChatOverlay(ChatOverlay nextChatOverlay) {
        // An overlay returned earlier by getChatOverlay is unwrapped to its delegate, so setting
        // it back is seen as the same chat and changes nothing.
        ChatOverlay current = unwrapOverlay(nextChatOverlay);
        if (this.chatHistory != current) {
            this.chatHistory = (ChatHistory) Adapters.adapt(current);
            // A new chat drops the cached overlay and resets history browsing, since the old index
            // refers to another message list.
            this.chatOverlay = null;
            historyIndex = -1;
        }
    }

    private static ChatOverlay unwrapOverlay(ChatOverlay overlay) {
        if (overlay instanceof ChatOverlayAdapter) {
            return ((ChatOverlayAdapter) overlay).getDelegate();
        }
        return overlay;
    }

    public void onInitGui(CallbackInfo ci) {
        inputDispatcher = new InputEventDispatcher(new Bounds(width, height));
    }

    public void beginDrawScreen(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {

        this.mouseX = mouseX;
        this.mouseY = mouseY;

        inputDispatcher.getOffsetY();
        Point mp = new Point(mouseX, mouseY);
        inputDispatcher.update(true, mp);

        // For this frame, the field shifts right by the X offset and narrows by both offsets;
        // endDrawScreen applies the reverse.
        inputField.x = (int) (inputField.x + inputDispatcher.getOffsetX());
        inputField.setWidth((int)(inputField.getRealWidth() - inputDispatcher.getOffsetX() - inputDispatcher.getOffsetY()));

    }
    public void endDrawScreen(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {

        inputField.x = (int) (inputField.x - inputDispatcher.getOffsetX());
        inputField.setWidth((int)(inputField.getRealWidth() + inputDispatcher.getOffsetX() + inputDispatcher.getOffsetY()));

    }

    public int offsetX(int x) {
        return x + (int) inputDispatcher.getOffsetX();
    }

    public int offsetY(int y) {
        return y + (int) inputDispatcher.getOffsetY();
    }

    protected void onMouseClickHook(int mouseX, int mouseY, int mouseButton, CallbackInfo ci) {

        ClickEvent2 event = new ClickEvent2(mouseButton);
        inputDispatcher.getOffsetY();
        Point mp = new Point(mouseX, mouseY);
        inputDispatcher.update(true, mp, event);
        // A click the dispatcher consumes cancels all default click handling, including chat
        // components and the input field.
        if (event.handled) {
            ci.cancel();
        }

    }

    public void onMouseWheelHook(CallbackInfo ci) {

        // The wheel step is clamped as in handleMouseInput and paired with the last drawn pointer
        // position.
        int value = Mouse.getEventDWheel();
        if (value != 0) {
            if (value > 1) {
                value = 1;
            }
            if (value < -1) {
                value = -1;
            }
            WheelEvent event = new WheelEvent(value);
            inputDispatcher.getOffsetY();
            Point mp = new Point(mouseX, mouseY);
            inputDispatcher.update(true, mp, event);
            if (event.handled) {
                ci.cancel();
            }
        }

    }

    protected void onKeyTypedHook(char ch, int keyCode, CallbackInfo ci) {

        KeyEvent event = new KeyEvent(ch, keyCode);
        inputDispatcher.getOffsetY();
        Point mp = new Point(mouseX, mouseY);
        inputDispatcher.update(true, mp, event);
        // A handled key skips all default handling, including Escape and Enter.
        if (event.handled) {
            ci.cancel();
        } else if (keyCode == Keyboard.KEY_ESCAPE || keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            // Escape or Enter first only clears the focused input
            if (GuiState.INSTANCE.focusedInput != null) {
                GuiState.INSTANCE.focusedInput = null;
                ci.cancel();
            }
        }

    }
}
