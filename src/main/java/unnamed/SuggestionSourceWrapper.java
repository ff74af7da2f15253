package unnamed;

/**
 * Suggestions whose hover target comes from the wrapped provider, not the client's crosshair.
 */
class SuggestionSourceWrapper extends SuggestionsBase {

    final SuggestionProvider provider;
    final SuggestionOuter outer;

    SuggestionSourceWrapper(SuggestionOuter outer, GameClient client, TextInputBox field, boolean tabComplete, SuggestionProvider provider) {
        super(client, field, tabComplete);
        this.outer = outer;
        this.provider = provider;
    }

    @Override
    public BlockVector getHoverTarget() {
        return provider.getTarget();
    }
}
