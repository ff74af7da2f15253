/*
 * Toggle tab for one recipe category in the recipe book. flashIfCraftable starts a pulse when any
 * matching recipe of the category is marked. updateVisibility shows the tab only when some list of
 * the category has both candidates and relevant recipes. render draws the tab with its checked and
 * hover offsets, the pulse and the category icons.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class RecipeTabButton extends ToggleTextureButton {
    private final CreativeTabs category;
    private float flashTime;

    public RecipeTabButton(int buttonId, CreativeTabs category) {
        super(buttonId, 0, 0, 35, 27, false);
        this.category = category;
        this.setTextureData(153, 2, 35, 0, RecipeBookGui.RECIPE_BOOK_TEXTURE);
    }

    /**
     * Stops at the first marked recipe found across all lists of the category; if none is marked,
     * flashTime stays as it was.
     */
    public void flashIfCraftable(GameClient minecraft) {
        RecipeBook recipeBookState = minecraft.player.getRecipeBook();
        List recipeLists = RecipeLookup.recipesByCategory.get(this.category);
        Iterator iterator = recipeLists.iterator();

        while (iterator.hasNext()) {
            RecipeList filterState = (RecipeList) iterator.next();
            Iterator recipeIterator = filterState.getMatching(recipeBookState.isLocked()).iterator();

            while (recipeIterator.hasNext()) {
                Recipe recipe = (Recipe) recipeIterator.next();
                if (recipeBookState.isMarked(recipe)) {
                    this.flashTime = 15.0F;
                    return;
                }
            }
        }
    }

    @Override
    public void render(GameClient minecraft, int mouseX, int mouseY, float partialTicks) {
        if (this.visible) {
            if (this.flashTime > 0.0F) {
                // Only the height pulses here, about the point (x + 8, y + 12): scale 1.0 at
                // flashTime 15 and 1.1 at 7.5.
                float scale = 1.0F + 0.1F * (float) Math.sin(this.flashTime / 15.0F * 3.1415927F);
                GlStateManager.pushMatrix();
                GlStateManager.translate(this.x + 8, this.y + 12, 0.0F);
                GlStateManager.scale(1.0F, scale, 1.0F);
                GlStateManager.translate(-(this.x + 8), -(this.y + 12), 0.0F);
            }

            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            minecraft.getTextureManager().bindTexture(this.texture);
            GlStateManager.enableBlend();
            int u = this.u;
            int v = this.v;
            // A checked tab uses the texture cell checkedOffset to the right and is drawn 2 px
            // further left; hovering moves the cell down by hoverOffset.
            if (this.checked) {
                u += this.checkedOffset;
            }

            if (this.hovered) {
                v += this.hoverOffset;
            }

            int drawnX = this.x;
            if (this.checked) {
                drawnX -= 2;
            }

            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.drawTexturedModalRect(drawnX, this.y, u, v, this.width, this.height);
            GlStateManager.disableBlend();
            RenderHelper.enableGUIStandardItemLighting();
            GlStateManager.pushAttrib();
            this.drawIcons(minecraft.getItemRenderer());
            GlStateManager.popAttrib();
            RenderHelper.disableStandardItemLighting();
            // The matrix is popped under the same flashTime check as the push, and the countdown
            // is decreased only after that.
            if (this.flashTime > 0.0F) {
                GlStateManager.popMatrix();
                this.flashTime -= partialTicks;
            }

        }
    }

    private void drawIcons(ItemRenderer renderer) {
        ItemStack2 stack = this.category.getIconItemStack();
        // The crafting and smoker tabs show two icons, at x + 3 and x + 14; other tabs show one
        // icon at x + 9.
        if (this.category == CreativeTabs.CRAFTING) {
            renderer.renderItemIntoGUI(stack, this.x + 3, this.y + 5);
            renderer.renderItemIntoGUI(CreativeTabs.FURNACE.getIconItemStack(), this.x + 14, this.y + 5);
        }
        else if (this.category == CreativeTabs.SMOKER) {
            renderer.renderItemIntoGUI(stack, this.x + 3, this.y + 5);
            renderer.renderItemIntoGUI(CreativeTabs.BLAST_FURNACE.getIconItemStack(), this.x + 14, this.y + 5);
        }
        else {
            renderer.renderItemIntoGUI(stack, this.x + 9, this.y + 5);
        }

    }

    public CreativeTabs getCategory() {
        return this.category;
    }

    public boolean updateVisibility() {
        List list = RecipeLookup.recipesByCategory.get(this.category);
        // Reset first so the tab is hidden when no list qualifies, including when the category has
        // no lists.
        this.visible = false;
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            RecipeList recipeBookList = (RecipeList) iterator.next();
            if (recipeBookList.hasCandidates() && recipeBookList.hasRelevant()) {
                this.visible = true;
                break;
            }
        }

        return this.visible;
    }
}
