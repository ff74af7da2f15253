/*
 * Builds the rows once, in the constructor, from a snapshot of every registered statistic, then
 * leaves sorting to an ItemSortComparator. Each row is an ItemStat, and drawSlot looks up every
 * column value again from the row's item at draw time. getHeaderText and drawSlot must agree on
 * the column order: crafted, used, mined, picked up, dropped, at x offsets 115 to 315 in steps of
 * 50.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Stats table of the blocks: mined, crafted, used, picked up and dropped, one row per block item
 * whose mined statistic has a value.
 */
class BlockStatsList extends AbstractStatsList {

    BlockStatsList(StatsScreen parent, GameClient client) {
        super(parent, client);
        this.stats = new ArrayList<>();
        // Iterating a copy means the loop walks a snapshot rather than StatList.allStats itself.
        for (Stat stat : new ArrayList<>(StatList.allStats)) {
            if (!(stat instanceof ItemStat)) {
                continue;
            }
            ItemStat itemStat = (ItemStat) stat;
            BaseItem item = itemStat.getItem();
            Block2 block = BaseBlock.getBlockFromItem(item);
            // One row per block: the row is keyed by its crafted statistic.
            if (block == Blocks.AIR || StatList.craftedStat(item) != stat) {
                continue;
            }
            Stat mined = StatList.minedStat(block);
            // A block gets a row only if its mined statistic exists and this player's count for it
            // is above zero, so a block that was crafted but never mined has no row.
            if (mined != null && parent.statsManager.getValue(mined) > 0) {
                this.stats.add(itemStat);
            }
        }
        this.comparator = new ItemSortComparator(this, parent);
    }

    @Override
    protected String getHeaderText(int index) {
        // Any index outside 0 to 3, negative ones included, gives the dropped header.
        switch (index) {
            case 0:
                return "stat.crafted";
            case 1:
                return "stat.used";
            case 2:
                return "stat.mined";
            case 3:
                return "stat.pickup";
            default:
                return "stat.dropped";
        }
    }

    @Override
    protected void drawSlot(int slotIndex, int xPos, int yPos, int heightIn, int mouseXIn, int mouseYIn, float partialTicks) {
        ItemStat stat = this.getStat(slotIndex);
        BaseItem item = stat.getItem();
        String name = LanguageHelper.formatMessage(new ItemStack2(item).getTranslationKey() + ".name", new Object[0]).trim();
        // Even and odd rows draw the name in two different colours, and the same parity flag is
        // passed to every value cell in the row.
        parent.drawString(parent.fontRenderer, name, xPos + 2, yPos + 5, slotIndex % 2 == 0 ? 16777215 : 9474192);
        this.drawStatValue(StatList.craftedStat(item), xPos + 115, yPos, slotIndex % 2 == 0);
        this.drawStatValue(StatList.usedStat(item), xPos + 165, yPos, slotIndex % 2 == 0);
        this.drawStatValue(StatList.minedStat(BaseBlock.getBlockFromItem(item)), xPos + 215, yPos, slotIndex % 2 == 0);
        this.drawStatValue(StatList.pickedUpStat(item), xPos + 265, yPos, slotIndex % 2 == 0);
        this.drawStatValue(StatList.droppedStat(item), xPos + 315, yPos, slotIndex % 2 == 0);
    }
}
