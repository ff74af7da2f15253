/*
 * Callbacks for advancements joining or leaving a list, split into roots (no parent) and
 * non-roots, plus one for clearing everything.
 */
package unnamed;

/**
 * Hears about advancements entering and leaving the client's list.
 */
public interface AdvancementListListener {
    void rootAdvancementAdded(Advancement advancement);

    void rootAdvancementRemoved(Advancement advancement);

    void nonRootAdvancementAdded(Advancement advancement);

    void nonRootAdvancementRemoved(Advancement advancement);

    void advancementsCleared();
}
