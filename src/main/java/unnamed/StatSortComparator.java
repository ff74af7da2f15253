/*
 * Orders item rows on the crafting stats list by the owner's selected column, flipped by
 * sortOrder, with item id as the tie-break. Columns 0 to 4 map to crafted, used, broken, dropped
 * and picked-up stats. Both the column and the counts are read live through owner on every
 * comparison.
 */
package unnamed;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class StatSortComparator implements Comparator {
    final StatsScreen screen;
    final CraftStatsList owner;

    StatSortComparator(CraftStatsList list, StatsScreen screenIn) {
        this.owner = list;
        this.screen = screenIn;
    }

    public int compareEntries(ItemStat entry1, ItemStat entry2) {
        BaseItem item1 = entry1.getItem();
        BaseItem item2 = entry2.getItem();
        int i = BaseItem.getItemId(item1);
        int j = BaseItem.getItemId(item2);
        // Any sortColumn outside 0 to 4 leaves both stats null, so the comparison falls through to
        // ids.
        Stat stat = null;
        Stat stat1 = null;

        if (this.owner.sortColumn == 0) {
            stat = StatList.craftedStat(item1);
            stat1 = StatList.craftedStat(item2);
        } else if (this.owner.sortColumn == 1) {
            stat = StatList.usedStat(item1);
            stat1 = StatList.usedStat(item2);
        } else if (this.owner.sortColumn == 2) {
            stat = StatList.brokenStat(item1);
            stat1 = StatList.brokenStat(item2);
        } else if (this.owner.sortColumn == 3) {
            stat = StatList.droppedStat(item1);
            stat1 = StatList.droppedStat(item2);
        } else if (this.owner.sortColumn == 4) {
            stat = StatList.pickedUpStat(item1);
            stat1 = StatList.pickedUpStat(item2);
        }

        // When only one side has a stat, that row sorts first regardless of sortOrder.
        if (stat != null || stat1 != null) {
            if (stat == null) {
                return 1;
            }

            if (stat1 == null) {
                return -1;
            }

            int k = this.owner.parent.statsManager.getValue(stat);
            int l = this.owner.parent.statsManager.getValue(stat1);

            if (k != l) {
                // A sortOrder of -1 reverses the order; counts 3 and 7 give -4 times -1 = 4, so
                // the row with 7 comes first.
                return (k - l) * this.owner.sortOrder;
            }
        }

        // Ties fall back to ascending item id.
        return i - j;
    }

    @Override
    public int compare(Object a, Object b) {
        // The raw cast throws ClassCastException for non-ItemStat arguments.
        return this.compareEntries((ItemStat) a, (ItemStat) b);
    }
}
