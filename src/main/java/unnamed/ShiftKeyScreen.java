/*
 * Variant of KeyScreen that, when a category is given, lists all of that category's bindings and
 * titles itself with the category's translated name; with no category, it falls back to the
 * conflict's bindings and the base title.
 */
package unnamed;

import java.util.List;

/**
 * The key conflict screen opened with Shift held: it lists every binding of the conflicting
 * binding's category, not only the conflicting ones, so a binding can be moved to a free key.
 */
public class ShiftKeyScreen extends KeyScreen {
    public ShiftKeyScreen(BaseScreen parent, KeyCategory category, KeyConflict conflict, boolean captureFirst) {
        super(parent, category, conflict, captureFirst);
    }

    @Override
    protected List<KeyBinding> getBindings() {
        return this.category == null ? this.conflict.bindings : this.category.bindings;
    }

    @Override
    protected String getTitle() {
        return this.category == null ? super.getTitle() : LanguageHelper.formatMessage(this.category.name);
    }
}
