/*
 * Orders item rows on the stats screen by the owner's selected column, flipped by sortOrder, with
 * item id as the tie-break. Columns 0 to 4 map to used, broken, mined, dropped and picked-up
 * stats. Both the column and the counts are read live through owner on every comparison.
 */
package unnamed;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class ItemSortComparator implements Comparator {
    final StatsScreen screen;
    final BlockStatsList owner;

    ItemSortComparator(BlockStatsList list, StatsScreen screenIn) {
        this.owner = list;
        this.screen = screenIn;
    }

    public int compareEntries(ItemStat entry1, ItemStat entry2) {
        BaseItem item1 = entry1.getItem();
        BaseItem item2 = entry2.getItem();
        // Any sortColumn outside 0 to 4 leaves both stats null, so only the id ordering applies.
        Stat stat1 = null;
        Stat stat2 = null;

        if (this.owner.sortColumn == 2) {
            stat1 = StatList.minedStat(BaseBlock.getBlockFromItem(item1));
            stat2 = StatList.minedStat(BaseBlock.getBlockFromItem(item2));
        } else if (this.owner.sortColumn == 0) {
            stat1 = StatList.usedStat(item1);
            stat2 = StatList.usedStat(item2);
        } else if (this.owner.sortColumn == 1) {
            stat1 = StatList.brokenStat(item1);
            stat2 = StatList.brokenStat(item2);
        } else if (this.owner.sortColumn == 3) {
            stat1 = StatList.droppedStat(item1);
            stat2 = StatList.droppedStat(item2);
        } else if (this.owner.sortColumn == 4) {
            stat1 = StatList.pickedUpStat(item1);
            stat2 = StatList.pickedUpStat(item2);
        }

        // An item that has a stat for this column sorts ahead of one without, whatever sortOrder
        // is.
        if (stat1 != null || stat2 != null) {
            if (stat1 == null) {
                return 1;
            }

            if (stat2 == null) {
                return -1;
            }

            int i = this.owner.parent.statsManager.getValue(stat1);
            int j = this.owner.parent.statsManager.getValue(stat2);

            if (i != j) {
                // The sign of sortOrder sets the direction; counts 5 and 2 with sortOrder -1 give
                // -3, so the larger count comes first.
                return (i - j) * this.owner.sortOrder;
            }
        }

        // Equal counts, or no stats at all, fall back to ascending item id so the order stays
        // deterministic.
        return BaseItem.getItemId(item1) - BaseItem.getItemId(item2);
    }

    @Override
    public int compare(Object a, Object b) {
        // This is a raw Comparator, so any argument that is not an ItemStat throws
        // ClassCastException.
        return this.compareEntries((ItemStat) a, (ItemStat) b);
    }
}
