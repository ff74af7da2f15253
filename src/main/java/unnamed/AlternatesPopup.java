/*
 * A popup that lists the relevant recipes of one recipe list as clickable cells, in rows of four
 * or five. show() computes the grid, shifts it back toward the screen limits and builds one
 * AlternateButton per recipe, craftable ones first. render() draws a nine-slice background and the
 * cells, and advances the animation clock the cells read. clickAlternative() stores the picked
 * recipe, which the caller then fetches through getSelectedRecipe(), and the list through
 * initTessellator(). show() must run before render or clicks, because it sets the client reference
 * both of them use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlternatesPopup extends DrawableGui {
    static final NamespacedId TEXTURE = new NamespacedId("textures/gui/recipe_book.png");
    /**
     * Buttons are kept in display order: first those from getRelevant(true), drawn as craftable,
     * then those from getRelevant(false).
     */
    private final List<AlternateButton> alternates = new ArrayList<>();
    private boolean open;
    private int left;
    private int top;
    private GameClient minecraft;
    private RecipeList recipeList;
    private Recipe selectedRecipe;
    /**
     * Accumulated partial ticks that each AlternateButton reads to choose which ingredient variant
     * to show. It grows only while the popup is open and rendering.
     */
    float animationTime;

    public void show(GameClient minecraft, RecipeList recipeList, int x, int y, int screenWidth, int screenHeight, float delta, RecipeBook filterFlags) {
        this.minecraft = minecraft;
        this.recipeList = recipeList;
        // When the recipe book is locked, only the recipes from getRelevant(true) are listed.
        boolean flag = filterFlags.isLocked();
        List<Recipe> list = recipeList.getRelevant(true);
        List<Recipe> list1 = flag ? Collections.emptyList() : recipeList.getRelevant(false);
        int i = list.size();
        int j = i + list1.size();
        // Up to 16 recipes use 4 columns and more use 5, with the row count rounded up. For
        // example, 17 recipes give 5 columns and ceil(17 / 5) = 4 rows.
        int k = j <= 16 ? 4 : 5;
        int l = (int)Math.ceil((float)j / (float)k);
        this.left = x;
        this.top = y;
        int right = 25;
        // The grid's right edge is left plus 25 pixels per column. Past screenWidth + 50, the
        // popup is moved left by a whole number of delta steps; the int cast truncates, so an
        // overflow of 30 with a delta of 25 moves it only 25.
        float f = (float)(this.left + Math.min(j, k) * 25);
        float f1 = (float)(screenWidth + 50);
        if (f > f1) {
            this.left = (int)((float)this.left - delta * (float)((int)((f - f1) / delta)));
        }

        // A bottom overflow past screenHeight + 50 moves the popup up, rounding the step count up.
        // For example, an overflow of 30 with a delta of 25 moves it 50.
        float f2 = (float)(this.top + l * 25);
        float f3 = (float)(screenHeight + 50);
        if (f2 > f3) {
            this.top = (int)((float)this.top - delta * (float)MathHelper.ceil((f2 - f3) / delta));
        }

        // When top is above screenHeight - 100, the difference is negative, so subtracting a
        // negative multiple moves the popup down. For example, top 40 against a limit of 100 gives
        // ceil(-60 / 25) = -2 and a new top of 90.
        float f4 = (float)this.top;
        float f5 = (float)(screenHeight - 100);
        if (f4 < f5) {
            this.top = (int)((float)this.top - delta * (float)MathHelper.ceil((f4 - f5) / delta));
        }

        this.open = true;
        this.alternates.clear();

        // Cell i1 sits at column i1 % k and row i1 / k, inset 4 and 5 pixels from the background.
        // Indices past the first list continue into the second.
        for(int i1 = 0; i1 < j; ++i1) {
            boolean flag1 = i1 < i;
            this.alternates.add(new AlternateButton(this, this.left + 4 + 25 * (i1 % k), this.top + 5 + 25 * (i1 / k), flag1 ? list.get(i1) : list1.get(i1 - i), flag1));
        }

        // Cleared so that a pick from an earlier opening is not returned again.
        this.selectedRecipe = null;
    }

    /**
     * Returns the recipe list passed to the most recent show() call.
     */
    public RecipeList initTessellator() {
        return this.recipeList;
    }

    public Recipe getSelectedRecipe() {
        return this.selectedRecipe;
    }

    /**
     * Only mouse button 0 selects. The first cell that reports a press wins, and its recipe
     * becomes the selection.
     */
    public boolean clickAlternative(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) {
            return false;
        } else {
            for(AlternateButton recipeAlternativeAlternateButton : this.alternates) {
                if (recipeAlternativeAlternateButton.onPressed(this.minecraft, mouseX, mouseY)) {
                    this.selectedRecipe = recipeAlternativeAlternateButton.recipe;
                    return true;
                }
            }

            return false;
        }
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        if (this.open) {
            this.animationTime += partialTicks;
            RenderHelper.enableGUIStandardItemLighting();
            GlStateManager.enableBlend();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.getTextureManager().bindTexture(TEXTURE);
            GlStateManager.pushMatrix();
            // Moved forward by 170 in depth so the popup draws over the results grid behind it.
            GlStateManager.translate(0.0F, 0.0F, 170.0F);
            // Columns and rows are recomputed from the button count with the same 4-or-5 rule as
            // show(), so the background matches the grid.
            int i = this.alternates.size() <= 16 ? 4 : 5;
            int j = Math.min(this.alternates.size(), i);
            int k = MathHelper.ceil((float)this.alternates.size() / (float)i);
            int backgroundWidth = 24;
            int border = 4;
            this.drawBackground(j, k, backgroundWidth, border, 82, 208);
            GlStateManager.disableBlend();
            RenderHelper.disableStandardItemLighting();

            for(AlternateButton recipeAlternativeAlternateButton : this.alternates) {
                recipeAlternativeAlternateButton.render(this.minecraft, mouseX, mouseY, partialTicks);
            }

            GlStateManager.popMatrix();
        }

    }

    /**
     * Nine-slice background. The texture at (u, v) holds an mg-sized corner, a bgw-sized centre
     * and another corner, so the right and bottom pieces sample at u + mg + bgw and v + bgw + mg.
     * The four corners are drawn first, with the right ones at left + 2 * mg + columns * bgw; for
     * example, 4 columns of 24 with a border of 4 put them at left + 104.
     */
    private void drawBackground(int columns, int rows, int bgw, int mg, int u, int v) {
        this.drawTexturedModalRect(this.left, this.top, u, v, mg, mg);
        this.drawTexturedModalRect(this.left + mg * 2 + columns * bgw, this.top, u + mg + bgw, v, mg, mg);
        this.drawTexturedModalRect(this.left, this.top + mg * 2 + rows * bgw, u, v + bgw + mg, mg, mg);
        this.drawTexturedModalRect(this.left + mg * 2 + columns * bgw, this.top + mg * 2 + rows * bgw, u + bgw + mg, v + bgw + mg, mg, mg);

        for(int i = 0; i < columns; ++i) {
            // For each column, this draws a top edge strip plus a seam piece. The left and right
            // side strips are drawn only on the first and last columns.
            this.drawTexturedModalRect(this.left + mg + i * bgw, this.top, u + mg, v, bgw, mg);
            this.drawTexturedModalRect(this.left + mg + (i + 1) * bgw, this.top, u + mg, v, mg, mg);

            for(int j = 0; j < rows; ++j) {
                if (i == 0) {
                    this.drawTexturedModalRect(this.left, this.top + mg + j * bgw, u, v + mg, mg, bgw);
                    this.drawTexturedModalRect(this.left, this.top + mg + (j + 1) * bgw, u, v + mg, mg, mg);
                }

                this.drawTexturedModalRect(this.left + mg + i * bgw, this.top + mg + j * bgw, u + mg, v + mg, bgw, bgw);
                this.drawTexturedModalRect(this.left + mg + (i + 1) * bgw, this.top + mg + j * bgw, u + mg, v + mg, mg, bgw);
                this.drawTexturedModalRect(this.left + mg + i * bgw, this.top + mg + (j + 1) * bgw, u + mg, v + mg, bgw, mg);
                // The seam crossing is drawn one pixel up and left and one pixel larger, so it
                // covers the point where the right and lower seams meet.
                this.drawTexturedModalRect(this.left + mg + (i + 1) * bgw - 1, this.top + mg + (j + 1) * bgw - 1, u + mg, v + mg, mg + 1, mg + 1);
                if (i == columns - 1) {
                    this.drawTexturedModalRect(this.left + mg * 2 + columns * bgw, this.top + mg + j * bgw, u + bgw + mg, v + mg, mg, bgw);
                    this.drawTexturedModalRect(this.left + mg * 2 + columns * bgw, this.top + mg + (j + 1) * bgw, u + bgw + mg, v + mg, mg, mg);
                }
            }

            this.drawTexturedModalRect(this.left + mg + i * bgw, this.top + mg * 2 + rows * bgw, u + mg, v + bgw + mg, bgw, mg);
            this.drawTexturedModalRect(this.left + mg + (i + 1) * bgw, this.top + mg * 2 + rows * bgw, u + mg, v + bgw + mg, mg, mg);
        }

    }

    /**
     * Closing only hides the popup. The buttons and the selection remain until the next show().
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return this.open;
    }
}
