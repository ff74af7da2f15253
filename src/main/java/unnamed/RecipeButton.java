/*
 * A 25 by 25 recipe book button for one RecipeList. init binds it to the list and to the player's
 * RecipeBook state, and starts a pulse when a matching recipe is marked. render picks a background
 * cell from the list's state, cycles through the displayable recipes over time and draws the
 * current result item. The currentIndex set during render is what getCurrentRecipe and the tooltip
 * methods read, so they reflect the last drawn frame.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.List;

public class RecipeButton extends ButtonWidget {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/gui/recipe_book.png");
    private RecipeBook bookState;
    private RecipeList recipeList;
    /**
     * Grows by partialTicks while shift is not held; every 30 units the button moves on to the
     * next recipe.
     */
    private float animationTime;
    /**
     * Pulse countdown that starts at 15 and decreases by partialTicks while it is positive.
     */
    private float flashTime;
    private int currentIndex;

    public RecipeButton() {
        super(0, 0, 0, 25, 25, "");
    }

    public void init(RecipeList filterState, RecipeBookResults results, RecipeBook bookState) {
        this.recipeList = filterState;
        this.bookState = bookState;

        List list = filterState.getMatching(bookState.isLocked());
        // On the first marked recipe, the whole matching list is passed to results once and the
        // pulse starts; later marked recipes are not checked.
        for (Recipe recipe : (List<Recipe>) list) {
            if (bookState.isMarked(recipe)) {
                results.notifyListeners(list);
                this.flashTime = 15.0F;
                break;
            }
        }
    }

    public RecipeList getRecipeList() {
        return this.recipeList;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void render(GameClient minecraft, int mouseX, int mouseY, float partialTicks) {
        if (this.visible) {
            if (!BaseScreen.isShiftKeyDown()) {
                this.animationTime += partialTicks;
            }

            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            RenderHelper.enableGUIStandardItemLighting();
            minecraft.getTextureManager().bindTexture(TEXTURE);
            GlStateManager.pushAttrib();
            // Background cell: u 54 instead of 29 when the list has no matches, and v 231 instead
            // of 206 when more than one recipe matches.
            int textureU = 29;
            if (!this.recipeList.hasMatches()) {
                textureU += 25;
            }

            int textureV = 206;
            if (this.recipeList.getMatching(this.bookState.isLocked()).size() > 1) {
                textureV += 25;
            }

            boolean flashing = this.flashTime > 0.0F;
            if (flashing) {
                // Scale is 1 + 0.1 * sin(flashTime / 15 * pi): 1.0 at 15, a peak of 1.1 at 7.5 and
                // back to 1.0 at 0, applied about the point (x + 8, y + 12).
                float scale = 1.0F + 0.1F * (float) Math.sin(this.flashTime / 15.0F * 3.1415927F);
                GlStateManager.pushMatrix();
                GlStateManager.translate(this.x + 8, this.y + 12, 0.0F);
                GlStateManager.scale(scale, scale, 1.0F);
                GlStateManager.translate(-(this.x + 8), -(this.y + 12), 0.0F);
                this.flashTime -= partialTicks;
            }

            this.drawTexturedModalRect(this.x, this.y, textureU, textureV, this.width, this.height);
            List list = this.getRecipesToDisplay();
            // For example, animationTime 95 with 3 recipes gives floor(95 / 30) = 3, and 3 % 3 =
            // 0.
            this.currentIndex = MathHelper.floor(this.animationTime / 30.0F) % list.size();
            ItemStack2 stack = ((Recipe) list.get(this.currentIndex)).getCraftingResult();
            int itemOffset = 4;
            // Several recipes of the same type get a second copy 1 px down and right, and the
            // front copy moves up and left to offset 3, giving a stacked look.
            if (this.recipeList.isSameType() && this.getRecipesToDisplay().size() > 1) {
                minecraft.getItemRenderer().renderItemIntoGUI(stack, this.x + itemOffset + 1, this.y + itemOffset + 1);
                --itemOffset;
            }

            minecraft.getItemRenderer().renderItemIntoGUI(stack, this.x + itemOffset, this.y + itemOffset);
            if (flashing) {
                GlStateManager.popMatrix();
            }

            GlStateManager.popAttrib();
            RenderHelper.disableStandardItemLighting();
        }
    }

    private List<Recipe> getRecipesToDisplay() {
        // Relevant recipes for true come first, followed by those for false unless the book is
        // locked.
        List list = this.recipeList.getRelevant(true);
        if (!this.bookState.isLocked()) {
            list.addAll(this.recipeList.getRelevant(false));
        }

        return list;
    }

    public boolean isSingleRecipe() {
        return this.getRecipesToDisplay().size() == 1;
    }

    public Recipe getCurrentRecipe() {
        // Uses the index chosen by the last render.
        return this.getRecipesToDisplay().get(this.currentIndex);
    }

    public List<String> getTooltip(BaseScreen screen) {
        List list = screen.getItemTooltip(this.getRecipesToDisplay().get(this.currentIndex).getCraftingResult());
        // The extra line depends on the matching count, not on how many recipes are displayed.
        if (this.recipeList.getMatching(this.bookState.isLocked()).size() > 1) {
            list.add(LanguageHelper.formatMessage("gui.recipebook.moreRecipes", new Object[0]));
        }

        return list;
    }

    public RecyclableArrayList<String> getRecyclableTooltip(BaseScreen screen) {
        // Same as getTooltip but built on the screen's recyclable list.
        RecyclableArrayList list = screen.getRecyclableItemTooltip(this.getRecipesToDisplay().get(this.currentIndex).getCraftingResult());
        if (this.recipeList.getMatching(this.bookState.isLocked()).size() > 1) {
            list.add(LanguageHelper.formatMessage("gui.recipebook.moreRecipes", new Object[0]));
        }

        return list;
    }

    @Override
    public int getButtonWidth() {
        return 25;
    }
}
