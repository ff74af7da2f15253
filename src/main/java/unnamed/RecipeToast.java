/*
 * A toast for unlocked recipes that cycles through the crafting results it holds. addOrUpdate
 * merges a new recipe into a toast of this type that is already shown or queued, or else queues a
 * new one. Adding a recipe sets dirty, and the next render restarts the 5000 ms display timer from
 * that frame's delta.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecipeToast implements Toast {
    private final List<ItemStack2> recipes = new ArrayList();
    private long lastChange;
    /**
     * The dirty flag is set by addRecipe and cleared on the next render, which records that
     * frame's delta as lastChange.
     */
    private boolean dirty;

    public RecipeToast(ItemStack2 stack) {
        this.recipes.add(stack);
    }

    @Override
    public ToastVisibility render(ToastManager toastGui, long delta) {
        if (this.dirty) {
            this.lastChange = delta;
            this.dirty = false;
        }

        if (this.recipes.isEmpty()) {
            return ToastVisibility.HIDE;
        } else {
            toastGui.getMinecraft().getTextureManager().bindTexture(TEXTURE);
            GlStateManager.color(1.0F, 1.0F, 1.0F);
            toastGui.drawTexturedModalRect(0, 0, 0, 32, 160, 32);
            toastGui.getMinecraft().fontRenderer.drawString(LanguageHelper.formatMessage("recipe.toast.title", new Object[0]), 30, 7, -11534256);
            toastGui.getMinecraft().fontRenderer.drawString(LanguageHelper.formatMessage("recipe.toast.description", new Object[0]), 30, 18, -16777216);
            RenderHelper.disableStandardItemLighting();
            // Each stack is shown for 5000/size ms in turn; with 3 stacks that is 1666 ms, so
            // delta 4000 gives 4000/1666 = 2, and 2 % 3 = 2 picks the third stack.
            toastGui.getMinecraft().getItemRenderer().renderItemIntoGui((EntityLivingBase2) null, this.recipes.get((int) (delta / (5000L / (long) this.recipes.size()) % (long) this.recipes.size())), 8, 8);
            // Timing runs from the last recipe added, not from when the toast appeared.
            return delta - this.lastChange >= 5000L ? ToastVisibility.HIDE : ToastVisibility.SHOW;
        }
    }

    public void addRecipe(ItemStack2 stack) {
        // ArrayList.add returns true, so every call marks the toast dirty and extends its display
        // time.
        if (this.recipes.add(stack)) {
            this.dirty = true;
        }
    }

    public static void addOrUpdate(ToastManager toastGui, Recipe recipe) {
        // All toasts share Toast.token through the default getToken, so this matches any
        // RecipeToast in a slot or in the queue.
        RecipeToast guirecipetoast = toastGui.<RecipeToast>findToast(RecipeToast.class, token);

        if (guirecipetoast == null) {
            toastGui.add(new RecipeToast(recipe.getCraftingResult()));
        } else {
            guirecipetoast.addRecipe(recipe.getCraftingResult());
        }
    }
}
