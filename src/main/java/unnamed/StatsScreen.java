/*
 * Shows the player's statistics in four tabs. The first initGui calls refreshStats, which sends a
 * stats request and sets downloading, and a loading text with a spinner is drawn until the call
 * after the stats arrive. That call builds the four lists and the buttons and opens the general
 * tab. Buttons 1 to 4 swap currentList, button 0 returns to parentScreen, and drawTexturedRect
 * supplies the lists' 18-pixel icons.
 */
package unnamed;

public class StatsScreen extends BaseScreen implements StatsUpdateListener {
    protected BaseScreen parentScreen;
    /**
     * Replaced by the translated "gui.stats" in refreshStats.
     */
    protected String title = "Select world";
    private GeneralStatsList generalStats;
    private CraftStatsList itemStats;
    private BlockStatsList blockStats;
    private MobStatsList mobStats;
    /**
     * The lists read values through it in drawStatValue.
     */
    final StatTracker statsManager;
    /**
     * Null until initGui builds the panels; drawScreen only uses it once downloading is false.
     */
    private ScrollList currentList;
    private boolean downloading;

    public StatsScreen(BaseScreen parentScreen, StatTracker statsManager) {
        this.parentScreen = parentScreen;
        this.statsManager = statsManager;
    }

    @Override
    public void refreshStats() {
        this.title = LanguageHelper.formatMessage("gui.stats", new Object[0]);
        this.downloading = true;
        this.minecraft.getConnection().sendPacket(new ClientActionPacket(ClientActionType.REQUEST_STATS));
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // Input can arrive while downloading, before any list exists.
        if (this.currentList != null) {
            this.currentList.handleInput();
        }

    }

    public void initPanels() {
        this.generalStats = new GeneralStatsList(this, this.minecraft);
        this.generalStats.setScrollButtonIds(1, 1);
        this.itemStats = new CraftStatsList(this, this.minecraft);
        this.itemStats.setScrollButtonIds(1, 1);
        this.blockStats = new BlockStatsList(this, this.minecraft);
        this.blockStats.setScrollButtonIds(1, 1);
        this.mobStats = new MobStatsList(this, this.minecraft);
        this.mobStats.setScrollButtonIds(1, 1);
    }

    public void initButtons() {
        // The tab row spans width/2-160 to width/2+160 in four 80-wide buttons; tabs 2 to 4 go
        // through addButton so they can be disabled below.
        this.buttonList.add(new ButtonWidget(0, this.width / 2 + 4, this.height - 28, 150, 20, LanguageHelper.formatMessage("gui.done", new Object[0])));
        this.buttonList.add(new ButtonWidget(1, this.width / 2 - 160, this.height - 52, 80, 20, LanguageHelper.formatMessage("stat.generalButton", new Object[0])));
        ButtonWidget blocksButton = this.addButton(new ButtonWidget(2, this.width / 2 - 80, this.height - 52, 80, 20, LanguageHelper.formatMessage("stat.blocksButton", new Object[0])));
        ButtonWidget itemsButton = this.addButton(new ButtonWidget(3, this.width / 2, this.height - 52, 80, 20, LanguageHelper.formatMessage("stat.itemsButton", new Object[0])));
        ButtonWidget mobsButton = this.addButton(new ButtonWidget(4, this.width / 2 + 80, this.height - 52, 80, 20, LanguageHelper.formatMessage("stat.mobsButton", new Object[0])));
        // A tab with no rows is disabled, while the general tab always stays enabled.
        if (this.blockStats.getItemCount() == 0) {
            blocksButton.enabled = false;
        }

        if (this.itemStats.getItemCount() == 0) {
            itemsButton.enabled = false;
        }

        if (this.mobStats.getItemCount() == 0) {
            mobsButton.enabled = false;
        }

    }

    @Override
    public void actionPerformed(ButtonWidget button) {
        if (button.enabled) {
            if (button.id == 0) {
                this.minecraft.displayGuiScreen(this.parentScreen);
            } else if (button.id == 1) {
                this.currentList = this.generalStats;
            } else if (button.id == 3) {
                this.currentList = this.itemStats;
            } else if (button.id == 2) {
                this.currentList = this.blockStats;
            } else if (button.id == 4) {
                this.currentList = this.mobStats;
            } else {
                // Any other enabled button is passed on to the current list.
                this.currentList.actionPerformed(button);
            }
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (this.downloading) {
            this.drawDefaultBackground();
            this.drawCenteredString(this.fontRenderer, LanguageHelper.formatMessage("multiplayer.downloadingStats", new Object[0]), this.width / 2, this.height / 2, 16777215);
            // Picks a new frame every 150 ms: with 4 frames, time 1000 gives 6 % 4 = frame 2.
            this.drawCenteredString(this.fontRenderer, loadingFrames[(int)(GameClient.getSystemTime() / 150L % loadingFrames.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
        } else {
            // The list is drawn first so the title and the base screen's drawing land on top.
            this.currentList.renderList(mouseX, mouseY, partialTicks);
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
            super.drawScreen(mouseX, mouseY, partialTicks);
        }

    }

    /**
     * On opening, asks the server for the stats; the call that follows their arrival (from
     * ClientPlayListener) builds the panels. Guarded by downloading so a later call, as on a
     * resize, keeps the existing panels and the current tab. The general list is the default tab.
     */
    @Override
    public void initGui() {
        if (this.currentList == null && !this.downloading) {
            this.refreshStats();
        } else if (this.downloading) {
            this.initPanels();
            this.initButtons();
            this.currentList = this.generalStats;
            this.downloading = false;
        }

    }

    @Override
    public boolean doesGuiPauseGame() {
        // The game keeps running while the stats are awaited.
        return !this.downloading;
    }

    private void drawStackIcon(int x, int y, BaseItem item) {
        // The frame goes one pixel in and the item two, so the item sits inside it. Item lighting
        // is switched on only for this render, then off again.
        this.drawSlotFrame(x + 1, y + 1);
        GlStateManager.enableRescaleNormal();
        RenderHelper.enableGUIStandardItemLighting();
        this.itemRenderer.renderItemIntoGUI(item.newStack2(), x + 2, y + 2);
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableRescaleNormal();
    }

    private void drawSlotFrame(int x, int y) {
        this.drawTexturedRect(x, y, 0, 0);
    }

    final void drawTexturedRect(int x, int y, int u, int v) {
        // The colour is reset so a tint left from earlier drawing doesn't colour the icon.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(statsIconsLocation);
        Tessellator tessellator = this.minecraft.tessellator;
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.fogFormat);
        // Draws an 18x18 quad from texture pixels (u,v) to (u+18,v+18) scaled by 1/128; u 18 gives
        // s from 0.140625 to 0.28125.
        buffer.pos((double)x, (double)(y + 18), (double)this.zLevel).tex(u * 0.0078125F, (v + 18) * 0.0078125F).endVertex();
        buffer.pos((double)(x + 18), (double)(y + 18), (double)this.zLevel).tex((u + 18) * 0.0078125F, (v + 18) * 0.0078125F).endVertex();
        buffer.pos((double)(x + 18), (double)y, (double)this.zLevel).tex((u + 18) * 0.0078125F, v * 0.0078125F).endVertex();
        buffer.pos((double)x, (double)y, (double)this.zLevel).tex(u * 0.0078125F, v * 0.0078125F).endVertex();
        tessellator.draw();
    }
}
