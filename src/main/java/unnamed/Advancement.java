/*
 * Holds one advancement in a tree: a fixed id, parent, display, criteria and requirement groups,
 * plus a mutable list of children. Only package code keeps the children in step through addChild
 * and removeChild. Equality and hash use the id alone, so lookups and removals match by id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One advancement known to the client: its id, parent, optional display, criteria and the
 * requirement groups (each group is met by any one of its criteria).
 */
public final class Advancement {
    private final NamespacedId id;
    private final Advancement parent;
    private final AdvancementDisplay display;
    private final Map<String, Criterion> criteria;
    private final String[][] requirements;
    /**
     * The only mutable state, changed through addChild and removeChild; duplicates are allowed
     * because add does not check.
     */
    private final List<Advancement> children = new ArrayList<>();

    public Advancement(NamespacedId id, Advancement parent, AdvancementDisplay display, Map<String, Criterion> criteria, String[][] requirements) {
        this.id = id;
        this.parent = parent;
        this.display = display;
        // A read-only view of the caller's map, so later changes to that map still show through.
        this.criteria = Collections.unmodifiableMap(criteria);
        // Stored and returned without copying, so writes by the caller or by a getRequirements
        // user change this advancement.
        this.requirements = requirements;
    }

    public NamespacedId getId() {
        return id;
    }

    public Advancement getParent() {
        return parent;
    }

    public AdvancementDisplay getDisplay() {
        return display;
    }

    public Map<String, Criterion> getCriteria() {
        return criteria;
    }

    public String[][] getRequirements() {
        return requirements;
    }

    /**
     * Counts requirement groups, not criteria.
     */
    public int getRequirementCount() {
        return requirements.length;
    }

    void addChild(Advancement child) {
        children.add(child);
    }

    void removeChild(Advancement child) {
        // Removes the first child whose id matches, because equals compares ids.
        children.remove(child);
    }

    Iterable<Advancement> getChildren() {
        // Returns the live list, so changing it while iterating affects the result.
        return children;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only ids, so two advancements with the same id are equal even if their parent
        // or criteria differ.
        return this == o || o instanceof Advancement && id.equals(((Advancement) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the parent's id, so the text does not walk up the chain of parents.
        return "SimpleAdvancement{id=" + id + ", parent=" + (parent == null ? "null" : parent.id) + ", display=" + display + '}';
    }
}
