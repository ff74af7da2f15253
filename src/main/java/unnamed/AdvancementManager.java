/*
 * Keeps the client's advancement tree: a map from id to Advancement, insertion-ordered sets of
 * roots and non-roots, and child links held on each parent. add builds definitions in rounds until
 * all are placed or a round makes no progress. removeAll tears down whole subtrees, children
 * first, and clear drops everything at once. Every change is reported to the listener, and a newly
 * set listener is replayed the current roots, then the non-roots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

/**
 * The advancements the client knows, by id, with the roots kept apart. The listener (may be null)
 * hears about every root and non-root advancement that enters or leaves.
 */
public final class AdvancementManager {
    private static final Logger LOGGER = GameClient.LOGGER;
    private final Map<NamespacedId, Advancement> advancements = new HashMap<>();
    /**
     * Insertion order is kept so that setListener replays advancements in the order they were
     * added.
     */
    private final Set<Advancement> roots = new LinkedHashSet<>();
    private final Set<Advancement> nonRoots = new LinkedHashSet<>();
    private AdvancementListener2 listener;

    public AdvancementManager() {
    }

    /**
     * Builds the sent definitions, parents before children: a definition whose parent is not known
     * yet waits for a later round. Those whose parent never arrives are logged and dropped.
     */
    public void add(Map<NamespacedId, AdvancementBuilder> definitions) {
        // Works on a copy, so the caller's map is left as it was. LinkedHashMap keeps the same
        // order in every round.
        Map<NamespacedId, AdvancementBuilder> pending = new LinkedHashMap<>(definitions);
        boolean progressed = true;
        // Each round is a full pass that builds whatever has a known parent. A child listed before
        // its parent is skipped in round one and built in round two. A chain of n definitions
        // listed leaf first takes n rounds. The loop stops once a pass builds nothing, because a
        // further pass could not build anything either.
        while (!pending.isEmpty() && progressed) {
            progressed = false;
            Iterator<Map.Entry<NamespacedId, AdvancementBuilder>> iter = pending.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<NamespacedId, AdvancementBuilder> entry = iter.next();
                // The lookup map includes advancements built earlier in this same call, which is
                // what lets later rounds succeed.
                Advancement advancement = entry.getValue().build(entry.getKey(), advancements);
                if (advancement == null) {
                    continue;
                }
                // Removing through the iterator keeps the pass over pending valid.
                iter.remove();
                progressed = true;
                advancements.put(entry.getKey(), advancement);
                if (advancement.getParent() == null) {
                    roots.add(advancement);
                    if (listener != null) {
                        listener.rootAdvancementAdded(advancement);
                    }
                } else {
                    advancement.getParent().addChild(advancement);
                    nonRoots.add(advancement);
                    if (listener != null) {
                        listener.nonRootAdvancementAdded(advancement);
                    }
                }
            }
        }
        // Anything still pending has a parent id that no round could resolve.
        for (Map.Entry<NamespacedId, AdvancementBuilder> entry : pending.entrySet()) {
            LOGGER.error("Couldn't load advancement " + entry.getKey() + ": parent " + entry.getValue().getParentId() + " is unknown");
        }
    }

    /**
     * The packet's id set: these advancements leave the list, each with all its descendants. It
     * runs before the definitions of the same packet are added.
     */
    public void removeAll(Set<NamespacedId> ids) {
        for (NamespacedId id : ids) {
            Advancement advancement = advancements.get(id);
            // Unknown ids are only logged. An id that was already removed as a descendant of an
            // earlier id in the set also ends up here.
            if (advancement == null) {
                LOGGER.warn("Told to remove advancement " + id + " but I don't know what that is");
            } else {
                remove(advancement);
            }
        }
    }

    private void remove(Advancement advancement) {
        // The children are copied before recursing, because each recursive call removes its child
        // from this advancement's children (removeChild below).
        List<Advancement> children = new ArrayList<>();
        for (Advancement child : advancement.getChildren()) {
            children.add(child);
        }
        // Depth-first: descendants are removed and reported before this advancement.
        for (Advancement child : children) {
            remove(child);
        }
        advancements.remove(advancement.getId());
        if (advancement.getParent() == null) {
            roots.remove(advancement);
            if (listener != null) {
                listener.rootAdvancementRemoved(advancement);
            }
        } else {
            advancement.getParent().removeChild(advancement);
            nonRoots.remove(advancement);
            if (listener != null) {
                listener.nonRootAdvancementRemoved(advancement);
            }
        }
    }

    /**
     * Unlike remove, no per-advancement events fire and parent-child links are not undone. The
     * listener gets a single advancementsCleared.
     */
    public void clear() {
        advancements.clear();
        roots.clear();
        nonRoots.clear();
        if (listener != null) {
            listener.advancementsCleared();
        }
    }

    public Advancement get(NamespacedId id) {
        return advancements.get(id);
    }

    /**
     * A new listener first hears about every advancement already known, roots first.
     */
    public void setListener(AdvancementListener2 listener) {
        // Replaces any earlier listener, which hears nothing more. Passing null turns events off.
        this.listener = listener;
        if (listener != null) {
            for (Advancement root : roots) {
                listener.rootAdvancementAdded(root);
            }
            for (Advancement advancement : nonRoots) {
                listener.nonRootAdvancementAdded(advancement);
            }
        }
    }
}
