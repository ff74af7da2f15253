/*
 * Tab-completion suggestions for the chat input field. When there are several candidates they are
 * listed in chat, and the hover target is the block under the crosshair.
 */
package unnamed;

import dev.xdark.feder.text.CharSequences;

public final class CommandSuggestions extends SuggestionsBase {

    private final ChatHistory chatHistory;

    public CommandSuggestions(GameClient client, TextInputBox field, ChatHistory chatHistory) {
        super(client, field, false);
        this.chatHistory = chatHistory;
    }

    @Override
    public void showSuggestionsMessage() {
        super.showSuggestionsMessage();
        // A single candidate prints nothing here; two or more are joined with commas and added to
        // chat with id 1.
        if (suggestions.size() > 1) {
            chatHistory.addMessage(new TextComponent(CharSequences.join(", ", suggestions)), 1);
        }
    }

    @Override
    public BlockVector getHoverTarget() {
        BlockVector res = null;
        // This is null unless the current hit result is a block.
        if (client.hitResult != null && client.hitResult.type == HitResultType.BLOCK) {
            res = client.hitResult.getBlockPos();
        }
        return res;
    }
}
