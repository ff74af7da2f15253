/*
 * Side panel of the crafting screen that lists craftable recipes by category tab, with a search
 * field, a craftable-only toggle and a ghost preview of a recipe over the crafting slots. open()
 * must run first: it fixes the screen origin, the player's recipe book state and the first tab.
 * initGui() then builds the widgets and counts the items of the player inventory and crafting grid
 * into tempInventory. updateFilteredRecipes() matches recipe lists against that count and passes
 * those that survive the tab, search and lock filters to RecipeBookResults, which pages them.
 * Whenever the visible or locked flag changes, both are sent over the connection.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;
import dev.xdark.feder.collection.CompactIterables;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.lwjgl.input.Keyboard;

public class RecipeBookGui extends DrawableGui implements RecipeListener{
    protected static final NamespacedId RECIPE_BOOK_TEXTURE = new NamespacedId("textures/gui/recipe_book.png");
    /**
     * Horizontal shift of the panel: 0 when initGui receives visible = true and 86 otherwise.
     * isHidden() tests for the value 86.
     */
    private int slideOffset;
    private int guiLeft;
    private int guiTop;
    /**
     * Preview of one recipe's ingredients, drawn over the crafting slots and used for ingredient
     * tooltips. It is cleared on result clicks and when a slot with displayOrder 9 or lower
     * changes.
     */
    private final RecipeGrid ghostRecipe = new RecipeGrid();
    /**
     * Five tabs in this fixed order. positionTabs stacks the visible ones from top to bottom in
     * this order.
     */
    private final List<RecipeTabButton> recipeTabs = CompactIterables.newArrayList(new RecipeTabButton[]{new RecipeTabButton(0, CreativeTabs.BUILDING_BLOCKS), new RecipeTabButton(0, CreativeTabs.REDSTONE), new RecipeTabButton(0, CreativeTabs.EQUIPMENT), new RecipeTabButton(0, CreativeTabs.MISC), new RecipeTabButton(0, CreativeTabs.FOOD)});
    private RecipeTabButton selectedTab;
    private ToggleTextureButton toggleButton;
    private CraftingInventory craftingMenu;
    private GameClient minecraft;
    private TextInputBox searchField;
    private String searchText = "";
    private RecipeBook recipeBookState;
    private final RecipeBookResults recipeResults = new RecipeBookResults();
    /**
     * Counts of items in the player inventory plus the crafting grid, rebuilt from empty before
     * each full rematch. Recipe lists are matched against it.
     */
    private final ItemCounter tempInventory = new ItemCounter();
    /**
     * The inventory's change counter at the last refresh, so onInventoryChanged rematches only
     * after a real change.
     */
    private int lastTimesChanged;

    public void open(int guiLeft, int guiTop, GameClient minecraft, boolean visible, CraftingInventory craftingMenu) {
        this.minecraft = minecraft;
        this.guiLeft = guiLeft;
        this.guiTop = guiTop;
        this.craftingMenu = craftingMenu;
        this.recipeBookState = minecraft.player.getRecipeBook();
        this.lastTimesChanged = minecraft.player.inventory.getTimesChanged();
        this.selectedTab = this.recipeTabs.get(0);
        this.selectedTab.setChecked(true);
        // Widgets are built here only when the book is active. Otherwise initGui must be called
        // before render, clicks or keys touch the search field or toggle.
        if (this.isVisible()) {
            this.initGui(visible, craftingMenu);
        }

        // Key repeat stays on for typing in the search field until initTessellator turns it off.
        Keyboard.enableRepeatEvents(true);
    }

    public void initGui(boolean visible, CraftingInventory craftingMenu) {
        this.slideOffset = visible ? 0 : 86;
        // Panel origin is (guiLeft - 147) / 2 and (guiTop - 166) / 2, moved left by slideOffset.
        // For example, guiLeft 400 gives 126, or 40 when the offset is 86.
        int i = (this.guiLeft - 147) / 2 - this.slideOffset;
        int j = (this.guiTop - 166) / 2;
        // Counts are rebuilt from empty, player inventory first and then the crafting grid, so
        // matching sees the items in both.
        this.tempInventory.clear();
        this.minecraft.player.inventory.fillStackedContents(this.tempInventory, false);
        craftingMenu.fillStackedContents(this.tempInventory);
        this.searchField = new TextInputBox(this.minecraft, 0, this.minecraft.fontRenderer, i + 25, j + 14, 80, this.minecraft.fontRenderer.fontHeight + 5);
        this.searchField.setMaxLengthTruncating(50);
        this.searchField.setDrawingBackground(false);
        this.searchField.setVisible(true);
        this.searchField.setEnabledColorRaw(16777215);
        this.recipeResults.init(this.minecraft, i, j);
        // addListener removes this gui before adding it, so calling initGui again does not
        // register it twice.
        this.recipeResults.addListener(this);
        this.toggleButton = new ToggleTextureButton(0, i + 110, j + 12, 26, 16, this.recipeBookState.isLocked());
        this.toggleButton.setTextureData(152, 41, 28, 18, RECIPE_BOOK_TEXTURE);
        // Filtering reads the search field's text and the lock state, so it has to follow their
        // creation above.
        this.updateFilteredRecipes(false);
        this.positionTabs();
    }

    public void initTessellator() {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Left edge of the container image. With the book shown and not hidden, the image is pushed
     * right to make room; for example, width 400 and imageWidth 176 give 177 + 12 = 189 instead of
     * 112.
     */
    public int computeLeft(boolean hidden, int width, int imageWidth) {
        int i;
        if (this.isVisible() && !hidden) {
            i =  177 + (width - imageWidth - 200) / 2;
        } else {
            i = (width - imageWidth) / 2;
        }

        return i;
    }

    public void toggleVisibility() {
        // Flips the active flag and sends it. Hiding the book also closes the alternatives popup.
        this.setRecipeBookVisible(!this.isVisible());
    }

    public boolean isVisible() {
        return this.recipeBookState.isActive();
    }

    private void setRecipeBookVisible(boolean visible) {
        this.recipeBookState.setActive(visible);
        if (!visible) {
            this.recipeResults.hideAlternatives();
        }

        this.sendRecipeBookUpdate();
    }

    public void onSlotChanged(InventorySlot slot) {
        // Only slots with displayOrder 9 or lower react. A null slot, or one with a higher order,
        // leaves the preview and the matches unchanged.
        if (slot != null && slot.displayOrder <= 9) {
            this.ghostRecipe.clear();
            if (this.isVisible()) {
                this.refreshRecipes();
            }

        }
    }

    /**
     * Builds the shown list in category order. It drops lists without candidates or relevant
     * recipes, then lists missing from the search results for the lower-cased text, and, when
     * locked, lists without matches. resetPage sends the results back to page one.
     */
    private void updateFilteredRecipes(boolean resetPage) {
        List<RecipeList> list = RecipeLookup.recipesByCategory.get(this.selectedTab.getCategory());
        // Every tab's lists are matched, so the other tabs know whether to show.
        for (RecipeList recipeList : RecipeLookup.allRecipes) {
            recipeList.updateMatching(this.tempInventory, this.craftingMenu.getWidth(), this.craftingMenu.getHeight(), this.recipeBookState);
        }
        // Copied so that removeIf does not change the shared per-category list.
        List<RecipeList> list1 = new ArrayList<>(list);
        list1.removeIf((recipeList) -> {
            return !recipeList.hasCandidates() || !recipeList.hasRelevant();
        });

        String s = this.searchField.getText();
        if (!s.isEmpty()) {
            // The search hits go into a linked hash set, so the filter below checks each list's
            // membership with a hash lookup instead of a list scan.
            ObjectLinkedOpenHashSet<RecipeList> searchSet = new ObjectLinkedOpenHashSet<>(this.minecraft.getIndex(SearchIndexRegistry.recipeKey).listFiles(s.toLowerCase(Locale.ROOT)));
            list1.removeIf((recipeList) -> {
                return !searchSet.contains(recipeList);
            });
        }

        if (this.recipeBookState.isLocked()) {
            list1.removeIf((recipeList) -> {
                return !recipeList.hasMatches();
            });
        }
        this.recipeResults.setRecipes(list1, resetPage);
    }

    private void positionTabs() {
        // Tabs sit 30 pixels left of the panel and 27 pixels apart. k advances only for tabs
        // placed, so hidden tabs leave no gap.
        int i = (this.guiLeft - 147) / 2 - this.slideOffset - 30;
        int j = (this.guiTop - 166) / 2 + 3;
        int k = 0;

        for(RecipeTabButton recipetabbutton : this.recipeTabs) {
            CreativeTabs creativetabs = recipetabbutton.getCategory();
            // The building blocks tab is always shown and takes the first slot. Each other tab is
            // placed only when updateVisibility() returns true, and then flashIfCraftable runs on
            // it.
            if (creativetabs == CreativeTabs.BUILDING_BLOCKS) {
                recipetabbutton.visible = true;
                recipetabbutton.setPosition(i, j + 27 * k++);
            } else if (recipetabbutton.updateVisibility()) {
                recipetabbutton.setPosition(i, j + 27 * k++);
                recipetabbutton.flashIfCraftable(this.minecraft);
            }
        }

    }

    public void onInventoryChanged() {
        // The counter is stored only while the book is shown. A change made while it was hidden is
        // therefore still picked up by the first call after the book is shown again.
        if (this.isVisible() && this.lastTimesChanged != this.minecraft.player.inventory.getTimesChanged()) {
            this.refreshRecipes();
            this.lastTimesChanged = this.minecraft.player.inventory.getTimesChanged();
        }

    }

    private void refreshRecipes() {
        this.tempInventory.clear();
        this.minecraft.player.inventory.fillStackedContents(this.tempInventory, false);
        this.craftingMenu.fillStackedContents(this.tempInventory);
        this.updateFilteredRecipes(false);
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        if (this.isVisible()) {
            RenderHelper.enableGUIStandardItemLighting();
            GlStateManager.disableLighting();
            GlStateManager.disableRescaleNormal();
            GlStateManager.pushMatrix();
            // Moved forward by 100 in depth so the panel draws over the container image.
            GlStateManager.translate(0f, 0f, 100f);
            this.minecraft.getTextureManager().bindTexture(RECIPE_BOOK_TEXTURE);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            int i = (this.guiLeft - 147) / 2 - this.slideOffset;
            int j = (this.guiTop - 166) / 2;
            // The panel background is the 147 by 166 region at (1, 1) of the recipe book texture.
            this.drawTexturedModalRect(i, j, 1, 1, 147, 166);
            this.searchField.drawTextBox();
            RenderHelper.disableStandardItemLighting();

            for(RecipeTabButton recipebooktabbutton : this.recipeTabs) {
                recipebooktabbutton.render(this.minecraft, mouseX, mouseY, partialTicks);
            }

            this.toggleButton.render(this.minecraft, mouseX, mouseY, partialTicks);
            this.recipeResults.render(i, j, mouseX, mouseY, partialTicks);
            GlStateManager.popMatrix();
        }
    }

    public void renderTooltip(int tooltipX, int tooltipY, int mouseX, int mouseY) {
        if (this.isVisible()) {
            this.recipeResults.renderTooltip(mouseX, mouseY);
            if (this.toggleButton.isHovered()) {
                // The toggle's tooltip reflects its state: the craftable text when checked, the
                // all-recipes text otherwise.
                String s = LanguageHelper.formatMessage(this.toggleButton.isChecked() ? "gui.recipebook.toggleRecipes.craftable" : "gui.recipebook.toggleRecipes.all", new Object[0]);
                if (this.minecraft.currentScreen != null) {
                    this.minecraft.currentScreen.drawHoveringText(s, mouseX, mouseY);
                }
            }

            this.renderIngredientTooltip(tooltipX, tooltipY, mouseX, mouseY);
        }

    }

    /**
     * Finds the ghost slot under the cursor by testing a 16 by 16 box at each slot position offset
     * by tooltipX and tooltipY. If boxes overlap, the last slot hit wins.
     */
    private void renderIngredientTooltip(int tooltipX, int tooltipY, int mouseX, int mouseY) {
        ItemStack2 itemBeneathCursor = null;

        for(int i = 0; i < this.ghostRecipe.getSlotCount(); ++i) {
            RecipeSlot ghostIngredient = this.ghostRecipe.getSlot(i);
            int j = ghostIngredient.getX() + tooltipX;
            int k = ghostIngredient.getY() + tooltipY;
            if (mouseX >= j && mouseY >= k && mouseX < j + 16 && mouseY < k + 16) {
                itemBeneathCursor = ghostIngredient.getDisplayedStack();
            }
        }

        if (itemBeneathCursor != null && this.minecraft.currentScreen != null) {
            RecyclableArrayList list = this.minecraft.currentScreen.getItemTooltip(itemBeneathCursor);
            this.minecraft.currentScreen.drawHoveringText(list, mouseX, mouseY);
            // The pooled tooltip list is returned with recycle() after drawing, so it must not be
            // kept afterwards.
            list.recycle();
        }

    }

    public void renderGhostRecipe(int left, int top, boolean highlighted, float partialTicks) {
        this.ghostRecipe.drawSlots(this.minecraft, left, top, highlighted, partialTicks);
    }

    /**
     * Tests run in a fixed order: the results grid takes any button; the search field, the lock
     * toggle and the tabs respond only to button 0. Spectators and a hidden book get false.
     */
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (this.isVisible() && !this.minecraft.player.isSpectator()) {
            if (this.recipeResults.mouseClicked(mouseX, mouseY, button, (this.guiLeft - 147) / 2 - this.slideOffset, (this.guiTop - 166) / 2, 147, 166)) {
                Recipe recipe = this.recipeResults.getHoveredRecipe();
                RecipeList recipeList = this.recipeResults.getHoveredRecipeList();
                if (recipe != null && recipeList != null) {
                    // Clicking the recipe already previewed while it does not match does nothing,
                    // and the click is reported as unhandled.
                    if (!recipeList.isMatching(recipe) && this.ghostRecipe.getRecipe() == recipe) {
                        return false;
                    }

                    this.ghostRecipe.clear();
                    // The craft request carries the open container's window id, the recipe, and
                    // whether shift is held.
                    this.minecraft.playerController.sendButtonClick(this.minecraft.player.openContainer.windowId, recipe, BaseScreen.isShiftKeyDown(), this.minecraft.player);
                    // When slideOffset is 0, a button-0 pick also closes the book.
                    if (!this.isHidden() && button == 0) {
                        this.setRecipeBookVisible(false);
                    }
                }

                return true;
            } else if (button != 0) {
                return false;
            } else if (this.searchField.mouseClicked(mouseX, mouseY, button)) {
                return true;
            } else if (this.toggleButton.onPressed(this.minecraft, mouseX, mouseY)) {
                // The lock flip updates the state, the toggle, the sound and the connection, then
                // refilters so that locked mode drops lists without matches.
                boolean flag = !this.recipeBookState.isLocked();
                this.recipeBookState.setLocked(flag);
                this.toggleButton.setChecked(flag);
                this.toggleButton.playSound(this.minecraft.getSoundHandler());
                this.sendRecipeBookUpdate();
                this.updateFilteredRecipes(false);
                return true;
            } else {
                for(RecipeTabButton recipebooktabbutton : this.recipeTabs) {
                    if (recipebooktabbutton.onPressed(this.minecraft, mouseX, mouseY)) {
                        // Clicking the current tab is consumed without refiltering. A different
                        // tab refilters and resets to page one.
                        if (this.selectedTab != recipebooktabbutton) {
                            recipebooktabbutton.playSound(this.minecraft.getSoundHandler());
                            this.selectedTab.setChecked(false);
                            this.selectedTab = recipebooktabbutton;
                            this.selectedTab.setChecked(true);
                            this.updateFilteredRecipes(true);
                        }

                        return true;
                    }
                }

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true when the book is not shown. Otherwise the point counts as outside only if it
     * lies outside the rectangle, whose right and bottom act as width and height, not in the
     * 147-pixel strip to its left, and not on the selected tab. For example, with left 200, x =
     * 100 at a y inside the rectangle lies in the strip and is not outside.
     */
    public boolean isPointOutside(int mouseX, int mouseY, int left, int top, int right, int bottom) {
        if (!this.isVisible()) {
            return true;
        } else {
            boolean outside = mouseX < left || mouseY < top || mouseX >= left + right || mouseY >= top + bottom;
            boolean outside1 = left - 147 < mouseX && mouseX < left && top < mouseY && mouseY < top + bottom;
            return outside && !outside1 && !this.selectedTab.onPressed(this.minecraft, mouseX, mouseY);
        }
    }

    public boolean keyTyped(char typedChar, int keyCode) {
        if (this.isVisible() && !this.minecraft.player.isSpectator()) {
            // keyCode 1 closes the book only when slideOffset is 0. The chat key focuses the
            // search field and returns false, so the key is not consumed.
            if (keyCode == 1 && !this.isHidden()) {
                this.setRecipeBookVisible(false);
                return true;
            } else if (GameSettings.isKeyDown(this.minecraft.gameSettings.keyBindChat) && !this.searchField.isFocused()) {
                this.searchField.setFocused(true);
                return false;
            } else if (this.searchField.textboxKeyTyped(typedChar, keyCode)) {
                String s = this.searchField.getText().toLowerCase(Locale.ROOT);
                this.handleSearchText(s);
                // Refilters only when the lower-cased text really changed, so keys that move the
                // cursor cause no rematch.
                if (!s.equals(this.searchText)) {
                    this.updateFilteredRecipes(false);
                    this.searchText = s;
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // A special search phrase switches the client language.
    private void handleSearchText(String text) {
        if ("excitedze".equals(text)) {
            GameClient minecraft = this.minecraft;
            LanguageManager languagemanager = minecraft.getLanguageManager();
            Language language = languagemanager.getLanguage("en_pt");
            // Nothing is switched or saved when this language is already the current one.
            if (languagemanager.getCurrentLanguage().compareTo(language) == 0) {
                return;
            }

            languagemanager.setCurrentLanguage(language);
            minecraft.gameSettings.language = language.getCode();
            minecraft.refreshResources();
            minecraft.fontRenderer.setUnicodeFlag(languagemanager.isCurrentLocaleUnicode() || GameSettings.forceUnicodeFont);
            minecraft.fontRenderer.setBidiFlag(languagemanager.isCurrentLanguageBidirectional());
            minecraft.gameSettings.saveOptions();
        }

    }

    private boolean isHidden() {
        return this.slideOffset == 86;
    }

    public void refresh() {
        // Matching first, so the tabs show by the new state.
        if (this.isVisible()) {
            this.updateFilteredRecipes(false);
        }
        // Tabs are repositioned even while the book is hidden.
        this.positionTabs();
    }

    @Override
    public void onRecipesUpdated(List<Recipe> lhs) {
        for(Recipe irecipe : lhs) {
            this.minecraft.player.getRecipeBook().add(irecipe);
        }

    }

    /**
     * Slot 0 gets the result item; from index 1 the slots follow the crafting grid row by row.
     * Ingredients are read for k columns per row, and a narrower recipe skips the rest of each
     * row. For example, a 2-wide recipe in a 3 by 3 grid uses slots 1 and 2, skips 3, and starts
     * row two at 4. Empty ingredients advance the index without adding a preview, and filling
     * stops when the ingredients run out.
     */
    public void fillGhostRecipe(Recipe recipe, List<InventorySlot> slots) {
        ItemStack2 itemstack = recipe.getCraftingResult();
        this.ghostRecipe.setRecipe(recipe);
        this.ghostRecipe.addSlot(Ingredient.fromStacks(new ItemStack2[]{itemstack}), (slots.get(0)).xPos, (slots.get(0)).yPos);
        int i = this.craftingMenu.getWidth();
        int j = this.craftingMenu.getHeight();
        // Non-shaped recipes take the grid width, so their ingredients fill whole rows.
        int k = recipe instanceof ShapedRecipe ? ((ShapedRecipe)recipe).getRecipeWidth() : i;
        int l = 1;
        Iterator<Ingredient> iterator = recipe.getIngredients().iterator();

        for(int i1 = 0; i1 < j; ++i1) {
            for(int j1 = 0; j1 < k; ++j1) {
                if (!iterator.hasNext()) {
                    return;
                }

                Ingredient ingredient = iterator.next();
                if (ingredient != Ingredient.EMPTY) {
                    InventorySlot slot = slots.get(l);
                    this.ghostRecipe.addSlot(ingredient, slot.xPos, slot.yPos);
                }

                ++l;
            }

            if (k < i) {
                l += i - k;
            }
        }

    }

    private void sendRecipeBookUpdate() {
        // Nothing is sent without a connection. The packet carries the current visible and locked
        // flags together.
        if (this.minecraft.getConnection() != null) {
            this.minecraft.getConnection().sendPacket(new RecipeBookDataPacket(this.isVisible(), this.recipeBookState.isLocked()));
        }
    }
}
