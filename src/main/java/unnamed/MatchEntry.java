/*
 * Holder of a key, a value and an ingredient matcher, with final package-visible fields.
 */
package unnamed;

class MatchEntry {

    final Object key;
    final Ingredient matcher;
    final Object value;

    public MatchEntry(Object key, Ingredient matcher, Object value) {
        this.key = key;
        this.matcher = matcher;
        this.value = value;
    }
}
