/*
 * Pages the filtered recipe lists into a fixed 5 by 4 grid of 20 buttons with previous and next
 * arrows, and owns the alternatives popup. RecipeBookGui calls init() to place the buttons and
 * setRecipes() after each filter pass, then render() each frame and mouseClicked() on clicks.
 * mouseClicked() records the picked recipe and its list, which the caller reads straight away
 * through getHoveredRecipe() and getHoveredRecipeList(). A click with another button on a list
 * holding several recipes opens the popup instead, and the popup then handles the next click.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.ArrayList;
import java.util.List;

public class RecipeBookResults {
    /**
     * Twenty buttons are built once and reused; each page change rebinds them to recipe lists.
     */
    private final List<RecipeButton> slots = new ArrayList<>(20);
    private RecipeButton hoveredSlot;
    private final AlternatesPopup alternatesPopup = new AlternatesPopup();
    private GameClient minecraft;
    private final List<RecipeListener> listeners = new ArrayList<>();
    private List<RecipeList> recipes;
    private ToggleTextureButton nextButton;
    private ToggleTextureButton prevButton;
    private int pageCount;
    private int pageIndex;
    private RecipeBook recipeBookState;
    /**
     * Set only by mouseClicked and cleared at its start, so it holds the latest click's pick
     * rather than the cursor hover.
     */
    private Recipe hoveredRecipe;
    private RecipeList recipeList;

    public RecipeBookResults() {
        for(int i = 0; i < 20; ++i) {
            this.slots.add(new RecipeButton());
        }

    }

    public void init(GameClient minecraft, int left, int top) {
        this.minecraft = minecraft;
        this.recipeBookState = minecraft.player.getRecipeBook();

        for(int i = 0; i < this.slots.size(); ++i) {
            // Button i sits at column i % 5 and row i / 5, 25 pixels apart. For example, button 7
            // is at column 2, row 1.
            this.slots.get(i).setPosition(left + 11 + 25 * (i % 5), top + 31 + 25 * (i / 5));
        }

        this.nextButton = new ToggleTextureButton(0,left + 93, top + 137, 12, 17, false);
        this.nextButton.setTextureData(1, 208, 13, 18, RecipeBookGui.RECIPE_BOOK_TEXTURE);
        this.prevButton = new ToggleTextureButton(0,left + 38, top + 137, 12, 17, true);
        this.prevButton.setTextureData(1, 208, 13, 18, RecipeBookGui.RECIPE_BOOK_TEXTURE);

        this.alternatesPopup.setOpen(false);
    }

    public void addListener(RecipeBookGui gui) {
        // Removing first keeps a repeated init from registering the same gui twice.
        this.listeners.remove(gui);
        this.listeners.add(gui);
    }

    public void setRecipes(List<RecipeList> list, boolean resetPage) {
        this.recipes = list;
        // The page count rounds up: 41 lists give 3 pages, and an empty list gives 0. The page
        // index is kept unless it now lies past the end or resetPage is set.
        this.pageCount = (int)Math.ceil((double)list.size() / 20.0D);
        if (this.pageCount <= this.pageIndex || resetPage) {
            this.pageIndex = 0;
        }

        this.updatePage();
    }

    private void updatePage() {
        int start = 20 * this.pageIndex;

        for(int i = 0; i < this.slots.size(); ++i) {
            RecipeButton slot = this.slots.get(i);
            // Buttons past the end of the list on the last page are hidden rather than bound.
            if (start + i < recipes.size()) {
                RecipeList recipelist = recipes.get(start + i);
                slot.init(recipelist, this, recipeBookState);
                slot.visible = true;
            } else {
                slot.visible = false;
            }
        }

        this.updateButtons();
    }

    private void updateButtons() {
        // Arrows appear only with more than one page. Next hides on the last page and previous on
        // the first.
        this.nextButton.visible = this.pageCount > 1 && this.pageIndex < this.pageCount - 1;
        this.prevButton.visible = this.pageCount > 1 && this.pageIndex > 0;
    }

    public void render(int left, int top, int mouseX, int mouseY, float partialTicks) {
        if (this.pageCount > 1) {
            // The page label, such as "2/3", is centred 73 pixels into the panel and drawn only
            // when there are several pages.
            String s = pageIndex + 1 + "/" + this.pageCount;
            int stringWidth = this.minecraft.fontRenderer.getStringWidth(s);
            this.minecraft.fontRenderer.drawString(s, left - stringWidth / 2 + 73, top + 141, -1);
        }

        RenderHelper.disableStandardItemLighting();
        // Reset each frame, so only a visible button hovered during this render counts.
        this.hoveredSlot = null;

        for(RecipeButton slot : this.slots) {
            slot.render(this.minecraft, mouseX, mouseY, partialTicks);
            if (slot.visible && slot.isHovered()) {
                this.hoveredSlot = slot;
            }
        }

        this.prevButton.render(this.minecraft, mouseX, mouseY, partialTicks);
        this.nextButton.render(this.minecraft, mouseX, mouseY, partialTicks);
        this.alternatesPopup.render(mouseX, mouseY, partialTicks);
    }

    public void renderTooltip(int mouseX, int mouseY) {
        // Button tooltips are suppressed while the popup is open.
        if (this.minecraft.currentScreen != null && this.hoveredSlot != null && !this.alternatesPopup.isOpen()) {
            RecyclableArrayList list = this.hoveredSlot.getRecyclableTooltip(this.minecraft.currentScreen);
            this.minecraft.currentScreen.drawHoveringText(list, mouseX, mouseY);
            list.recycle();
        }

    }

    public Recipe getHoveredRecipe() {
        return this.hoveredRecipe;
    }

    public RecipeList getHoveredRecipeList() {
        return this.recipeList;
    }

    public void hideAlternatives() {
        this.alternatesPopup.setOpen(false);
    }

    public boolean mouseClicked(int mouseX, int mouseY, int button, int left, int top, int width, int height) {
        this.hoveredRecipe = null;
        this.recipeList = null;
        // While the popup is open, every click is consumed: a hit selects that alternative, and
        // anything else closes the popup.
        if (this.alternatesPopup.isOpen()) {
            if (this.alternatesPopup.clickAlternative(mouseX, mouseY, button)) {
                this.hoveredRecipe = this.alternatesPopup.getSelectedRecipe();
                this.recipeList = this.alternatesPopup.initTessellator();
            } else {
                this.alternatesPopup.setOpen(false);
            }

            return true;
        } else if (this.nextButton.onPressed(this.minecraft, mouseX, mouseY) && button == 0) {
            this.nextButton.playSound(this.minecraft.getSoundHandler());
            ++this.pageIndex;
            this.updatePage();
            return true;
        } else if (this.prevButton.onPressed(this.minecraft, mouseX, mouseY) && button == 0) {
            this.prevButton.playSound(this.minecraft.getSoundHandler());
            --this.pageIndex;
            this.updatePage();
            return true;
        } else {
            for(RecipeButton slot : this.slots) {
                if (slot.onPressed(this.minecraft, mouseX, mouseY)) {
                    slot.playSound(this.minecraft.getSoundHandler());
                    // Button 0 picks the button's current recipe and its list for the caller.
                    if (button == 0) {
                        this.hoveredRecipe = slot.getCurrentRecipe();
                        this.recipeList = slot.getRecipeList();
                    } else if (!this.alternatesPopup.isOpen() && !slot.isSingleRecipe()) {
                        this.alternatesPopup.show(this.minecraft, slot.getRecipeList(), slot.x, slot.y, left + width / 2, top + 13 + height / 2, slot.getButtonWidth(), recipeBookState);
                    }

                    return true;
                }
            }

            return false;
        }
    }

    public void notifyListeners(List<Recipe> list) {
        for(RecipeListener irecipeupdatelistener : this.listeners) {
            irecipeupdatelistener.onRecipesUpdated(list);
        }

    }
}
