/*
 * Shows a scroll list of every ClassRegistry entry that has both stats and a non-zero value in at
 * least one of them. Each row draws a name line, a kills line and a killed-by line, read from the
 * parent screen's stats manager. The rows are chosen once, when the list is built, so stats that
 * change later never add or remove a row. The counts themselves are read again on every draw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stats table of the mobs: one row for each mob with a spawn egg that the player killed or was
 * killed by, with both counts.
 */
class MobStatsList extends ScrollList {
    private final StatsScreen parent;
    private final List<TeleportTarget> mobs = new ArrayList<>();

    MobStatsList(StatsScreen parent, GameClient client) {
        // Each row is four font lines tall, which fits the three text lines drawSlot writes at y +
        // 1, y + 1 + h and y + 1 + 2h. The list runs from 32 down to 64 above the bottom of the
        // screen.
        super(client, parent.width, parent.height, 32, parent.height - 64, parent.fontRenderer.fontHeight * 4);
        this.parent = parent;
        // isSelected always returns false and clicks are ignored, so the rows are for display
        // only.
        this.setShowSelectionBox(false);
        for (TeleportTarget egg : ClassRegistry.entries.values()) {
            // Skipping entries that lack either stat also keeps drawSlot from ever reading a null
            // stat.
            if (egg.primaryView == null || egg.secondaryView == null) {
                continue;
            }
            // Rows keep the iteration order of the registry's values.
            if (parent.statsManager.getValue(egg.primaryView) > 0 || parent.statsManager.getValue(egg.secondaryView) > 0) {
                this.mobs.add(egg);
            }
        }
    }

    @Override
    protected int getItemCount() {
        return this.mobs.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
    }

    @Override
    protected boolean isSelected(int index) {
        return false;
    }

    @Override
    protected void drawBackground() {
        this.parent.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY, float partialTicks) {
        TeleportTarget egg = this.mobs.get(index);
        String name = LanguageHelper.formatMessage("entity." + ClassRegistry.getNameOf(egg.dimension) + ".name", new Object[0]);
        int kills = this.parent.statsManager.getValue(egg.primaryView);
        int deaths = this.parent.statsManager.getValue(egg.secondaryView);
        String killed = LanguageHelper.formatMessage("stat.entityKills", kills, name);
        String killedBy = LanguageHelper.formatMessage("stat.entityKilledBy", name, deaths);
        // A zero count replaces the message with its .none form and, in the draw calls below,
        // picks the other text colour.
        if (kills == 0) {
            killed = LanguageHelper.formatMessage("stat.entityKills.none", name);
        }
        if (deaths == 0) {
            killedBy = LanguageHelper.formatMessage("stat.entityKilledBy.none", name);
        }
        int lineHeight = this.parent.fontRenderer.fontHeight;
        // The name starts 8 pixels left of the two count lines, at x + 2 - 10.
        this.parent.drawString(this.parent.fontRenderer, name, x + 2 - 10, y + 1, 16777215);
        this.parent.drawString(this.parent.fontRenderer, killed, x + 2, y + 1 + lineHeight, kills == 0 ? 6316128 : 9474192);
        this.parent.drawString(this.parent.fontRenderer, killedBy, x + 2, y + 1 + lineHeight * 2, deaths == 0 ? 6316128 : 9474192);
    }
}
