/*
 * Draws one 24-pixel cell of the alternates popup. It first draws a background tile from the
 * shared recipe book texture, chosen by craftability and hover, then a miniature of the recipe's
 * ingredient grid. The owning popup supplies the animation clock that cycles ingredients with
 * several possible items. It also reads the recipe field back when the cell is clicked.
 */
package unnamed;

import java.util.Iterator;

class AlternateButton extends ButtonWidget {
   final Recipe recipe;
   private final boolean craftable;
   final AlternatesPopup owner;

   public AlternateButton(AlternatesPopup owner, int x, int y, Recipe recipe, boolean craftable) {
      super(0, x, y, "");
      this.owner = owner;
      this.width = 24;
      this.height = 24;
      this.recipe = recipe;
      this.craftable = craftable;
   }

   @Override
   public void render(GameClient minecraft, int mouseX, int mouseY, float partialTicks) {
      RenderHelper.enableGUIStandardItemLighting();
      GlStateManager.enableAlpha();
      minecraft.getTextureManager().bindTexture(AlternatesPopup.TEXTURE);
      this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
      // Texture column is 152 for a craftable recipe and 178, one 26-pixel tile over, for one that
      // is not. The row is 78, or 104 when hovered.
      int i = 152;
      if (!this.craftable) {
         i += 26;
      }

      int j = 78;
      if (this.hovered) {
         j += 26;
      }

      this.drawTexturedModalRect(this.x, this.y, i, j, this.width, this.height);

      // Non-shaped recipes are laid out as 3 by 3. A shaped one uses its own width and height so
      // each ingredient lands in its cell; for example, a 2 by 1 recipe fills only the first two
      // cells of the top row.
      int columns = 3;
      int rows = 3;

      if (recipe instanceof ShapedRecipe) {
         ShapedRecipe shaped = (ShapedRecipe) recipe;
         columns = shaped.getRecipeWidth();
         rows = shaped.getRecipeHeight();
      }

      Iterator<Ingredient> iterator = this.recipe.getIngredients().iterator();

      for(int y = 0; y < rows; ++y) {
         int oy = 3 + y * 7;

         for(int x = 0; x < columns; ++x) {
            // The iterator may run out before the grid is full, leaving the remaining cells blank.
            // An ingredient with no stacks still uses up its cell but draws nothing.
            if (iterator.hasNext()) {
               Ingredient ingredient = iterator.next();
               ItemStack2[] stacks = ingredient.getItems();
               if (stacks.length != 0) {
                  int ox = 3 + x * 7;
                  GlStateManager.pushMatrix();
                  float scale = 0.42f;
                  // Positions are divided by the 0.42 scale because the item is drawn after the
                  // matrix is scaled. For example, x = 100 becomes (int)(100 / 0.42 - 3) = 235,
                  // which lands at about 98.7 on screen.
                  int rendX = (int) (((float) (this.x + ox)) / scale - 3.0f);
                  int rendY = (int) (((float) (this.y + oy)) / scale - 3.0f);
                  GlStateManager.scale(scale, scale, 1.0f);
                  GlStateManager.enableRescaleNormal();
                  // The shown variant changes every 30 units of the popup's animation time and
                  // wraps around the ingredient's stacks through the modulo.
                  minecraft.getItemRenderer().renderItemIntoGUI(stacks[MathHelper.floor((this.owner.animationTime / 30.0F)) % stacks.length], rendX, rendY);
                  GlStateManager.disableRescaleNormal();
                  GlStateManager.popMatrix();
               }
            }
         }
      }

      GlStateManager.disableAlpha();
      RenderHelper.disableStandardItemLighting();
   }
}
