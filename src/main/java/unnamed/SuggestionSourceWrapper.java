/*
 * Suggestions for a command-block screen's input field, whose hover target comes from the command
 * block logic instead of the crosshair.
 */
package unnamed;

class SuggestionSourceWrapper extends SuggestionsBase {

    final CommandBlockLogic provider;
    final CommandBlockScreen outer;

    SuggestionSourceWrapper(CommandBlockScreen outer, GameClient client, TextInputBox field, boolean tabComplete, CommandBlockLogic provider) {
        super(client, field, tabComplete);
        this.outer = outer;
        this.provider = provider;
    }

    @Override
    public BlockVector getHoverTarget() {
        return provider.getTarget();
    }
}
