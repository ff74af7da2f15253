/*
 * Builds two lists of pack entries from the repository once and lets the user move entries between
 * them. On Done it writes the chosen order back, but only if anything moved. select and deselect
 * put the moved entry at the top of the other list and set changed. The right-hand order is the
 * reverse of the repository's chosen list, with the built-in pack always last, and Done reverses
 * it back. Mouse events and drawing go to both list widgets, which are rebuilt on every initGui.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource-pack screen: the packs of the resource-packs folder on the left, the chosen ones
 * (topmost first) over the built-in pack on the right. Done applies the choice and reloads the
 * resources when it changed.
 */
public class ResourcePackScreen extends BaseScreen {
    /** The pack format this client reads. */
    static final int PACK_FORMAT = 3;

    private final BaseScreen parent;
    private final List<ResourceListEntry> available = new ArrayList<>();
    private final List<ResourceListEntry> selected = new ArrayList<>();
    private AvailableResourcePackList availableList;
    private SelectedResourcePackList selectedList;
    private boolean loaded;
    private boolean changed;

    public ResourcePackScreen(BaseScreen parent) {
        this.parent = parent;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new ButtonWidget(1, this.width / 2 - 75, this.height - 48, 150, 20, LanguageHelper.formatMessage("gui.done")));
        // The entries are built only on the first initGui, so moves the user made survive later
        // calls. The list widgets are still rebuilt each time with the current size.
        if (!this.loaded) {
            this.loaded = true;
            PackRepository repository = this.minecraft.getResourcePackRepository();
            List<ResourcePack> chosen = repository.getChosenPacks();
            for (ResourcePack pack : repository.getAvailablePacks()) {
                if (!chosen.contains(pack)) {
                    this.available.add(new PackListEntry(this.minecraft, this, repository.getSource(pack)));
                }
            }
            // The chosen list runs bottom to top, so it is walked backwards: chosen A then B shows
            // as B, then A, then the built-in entry.
            for (int i = chosen.size() - 1; i >= 0; --i) {
                this.selected.add(new PackListEntry(this.minecraft, this, repository.getSource(chosen.get(i))));
            }
            this.selected.add(new DefaultPackListEntry(this.minecraft, this));
        }
        this.availableList = new AvailableResourcePackList(this.minecraft, 200, this.height, this.available);
        // Each list is 200 wide with an 8 pixel gap at the centre: a 480 wide screen puts them at
        // 36 to 236 and 244 to 444. Both lists share scroll button ids 7 and 8.
        this.availableList.left = this.width / 2 - 4 - 200;
        this.availableList.right = this.availableList.left + 200;
        this.availableList.setScrollButtonIds(7, 8);
        this.selectedList = new SelectedResourcePackList(this.minecraft, 200, this.height, this.selected);
        this.selectedList.left = this.width / 2 + 4;
        this.selectedList.right = this.selectedList.left + 200;
        this.selectedList.setScrollButtonIds(7, 8);
    }

    boolean isSelected(ResourceListEntry entry) {
        return this.selected.contains(entry);
    }

    /**
     * changed stays true even if entries are later moved back, so Done then stores and reloads
     * anyway.
     */
    void select(ResourceListEntry entry) {
        this.available.remove(entry);
        this.selected.add(0, entry);
        this.changed = true;
    }

    void deselect(ResourceListEntry entry) {
        this.selected.remove(entry);
        this.available.add(0, entry);
        this.changed = true;
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.selectedList.handleInput();
        this.availableList.handleInput();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.availableList.mousePressed(mouseX, mouseY, mouseButton);
        this.selectedList.mousePressed(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        this.availableList.mouseReleased(mouseX, mouseY, state);
        this.selectedList.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        if (!button.enabled) {
            return;
        }
        if (button.id == 1) {
            if (this.changed) {
                List<ResourcePack> packs = new ArrayList<>();
                // Inserting each pack at the front reverses the shown order back: B, A, built-in
                // gives A, B. The built-in entry is not a PackListEntry and is left out.
                for (ResourceListEntry entry : this.selected) {
                    if (entry instanceof PackListEntry) {
                        packs.add(0, ((PackListEntry) entry).getSource().getPack());
                    }
                }
                // The choice is stored, the options are saved and the resources are reloaded, in
                // that order, before returning to the parent screen.
                this.minecraft.getResourcePackRepository().setSelectedPacks(packs);
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.refreshResources();
            }
            this.minecraft.displayGuiScreen(this.parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();
        this.availableList.renderList(mouseX, mouseY, partialTicks);
        this.selectedList.renderList(mouseX, mouseY, partialTicks);
        String title = LanguageHelper.formatMessage("resourcePack.title");
        // The title is centred at y 16 in white, 16777215 being 0xFFFFFF. super then draws the
        // buttons over the lists.
        this.fontRenderer.drawStringWithShadow(title, (float) (this.width / 2 - this.fontRenderer.getStringWidth(title) / 2), 16.0F, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
