/*
 * Tab completion is split between showSuggestionsMessage, which runs on Tab, and setCandidates,
 * which runs when the server's reply arrives. The flags requested and cycling and the index into
 * suggestions carry the state from one to the other. refresh drops a pending request and
 * nextSuggestion ends cycling, so a late reply is ignored and the next Tab sends a fresh request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab completion of a text field. The first Tab asks the server for the completions of the text
 * before the cursor; when they come back (setCandidates) the word under the cursor is replaced by
 * their common start, and each further Tab puts the next one in its place. Any other key ends the
 * cycle.
 */
public abstract class SuggestionsBase {
    protected final GameClient client;
    protected final TextInputBox field;
    /** Whether the text is a command even without a leading slash (command blocks). */
    protected final boolean assumeCommand;
    protected final List<String> suggestions = new ArrayList<>();
    /**
     * True while each Tab swaps in the next entry of suggestions instead of sending a request.
     */
    private boolean cycling;
    /**
     * Set when a request is sent; setCandidates ignores replies while it is false.
     */
    private boolean requested;
    /**
     * Index of the next suggestion to write; it wraps to 0 once it passes the end.
     */
    private int index;

    public SuggestionsBase(GameClient client, TextInputBox field, boolean assumeCommand) {
        this.client = client;
        this.field = field;
        this.assumeCommand = assumeCommand;
    }

    /** The block the completions may refer to (the one looked at), or null. */
    public BlockVector getHoverTarget() {
        return null;
    }

    /** Called on Tab: puts the next completion in place, or asks the server for them. */
    public void showSuggestionsMessage() {
        if (this.cycling) {
            // A zero-length delete only removes a selection. The suggestion written last ends at
            // the cursor, so the second delete removes back to the start of its word.
            this.field.deleteFromCursor(0);
            this.field.deleteFromCursor(this.field.getNthWordFromCursor(-1) - this.field.getCursorPosition());
            if (this.index >= this.suggestions.size()) {
                this.index = 0;
            }
        } else {
            int wordStart = this.field.getNthWordFromCursor(-1);
            this.suggestions.clear();
            this.index = 0;
            String prefix = this.field.getText().substring(0, this.field.getCursorPosition());
            this.requestCompletions(prefix);
            // The list was cleared above and requestCompletions adds nothing to it, so this
            // normally returns; the reply later reaches setCandidates.
            if (this.suggestions.isEmpty()) {
                return;
            }
            this.cycling = true;
            this.field.deleteFromCursor(wordStart - this.field.getCursorPosition());
        }
        this.field.writeText(this.suggestions.get(this.index++));
    }

    private void requestCompletions(String prefix) {
        // An empty prefix sends nothing and leaves requested false, so no reply is awaited.
        if (prefix.length() >= 1) {
            BlockVector target = this.getHoverTarget();
            this.client.getConnection().sendPacket(new TabCompleteRequestPacket(prefix, target, this.assumeCommand));
            this.requested = true;
        }
    }

    /** The completions the server sent for the last request. */
    public void setCandidates(String[] candidates) {
        if (!this.requested) {
            return;
        }
        this.requested = false;
        this.cycling = false;
        this.suggestions.clear();
        for (String candidate : candidates) {
            if (!candidate.isEmpty()) {
                this.suggestions.add(candidate);
            }
        }
        if (this.suggestions.isEmpty()) {
            return;
        }
        // word runs from the start of the word under the cursor up to the cursor, e.g. "g" in
        // "/g".
        String word = this.field.getText().substring(this.field.getNthWordFromCursor(-1), this.field.getCursorPosition());
        String common = commonPrefix(this.suggestions);
        // The comparison ignores case. With candidates gamemode and gamerule and word g, common is
        // game, which replaces g; the next Tab then sends a fresh request. With give and gamemode,
        // common g equals the word, so the else branch cycles through them instead.
        if (!common.isEmpty() && !word.equalsIgnoreCase(common)) {
            this.field.deleteFromCursor(0);
            this.field.deleteFromCursor(this.field.getNthWordFromCursor(-1) - this.field.getCursorPosition());
            this.field.writeText(common);
        } else {
            // Setting cycling first makes showSuggestionsMessage take its swapping branch; index
            // was zeroed when the request was made, so the first candidate goes in.
            this.cycling = true;
            this.showSuggestionsMessage();
        }
    }

    private static String commonPrefix(List<String> words) {
        // Starts from the first word and shortens it to the part each word shares. The list is
        // never empty here, and the result keeps the first word's case.
        String prefix = words.get(0);
        for (String word : words) {
            int i = 0;
            while (i < prefix.length() && i < word.length() && Character.toLowerCase(prefix.charAt(i)) == Character.toLowerCase(word.charAt(i))) {
                ++i;
            }
            prefix = prefix.substring(0, i);
        }
        return prefix;
    }

    /** Called on every other key: ends the completion cycle. */
    public void nextSuggestion() {
        this.cycling = false;
    }

    /** Called before each key: a new Tab asks the server again. */
    public void refresh() {
        this.requested = false;
    }
}
