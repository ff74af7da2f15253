/*
 * A statistic tied to one item, whose id is the prefix and the suffix joined together.
 */
package unnamed;

public final class ItemStat extends Stat {
    private final BaseItem criteria;

    public ItemStat(String idPrefix, String idSuffix, TextComponent2 nameId, BaseItem item) {
        // The id is plain concatenation. For example, "a." and "b" give "a.b".
        super(idPrefix + idSuffix, nameId);
        this.criteria = item;
    }

    public BaseItem getItem() {
        return this.criteria;
    }
}
