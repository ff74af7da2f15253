/*
 * Holds the slots of a ghost recipe shown over a crafting grid and draws them. Slots are added by
 * position with addSlot. Each slot reads the shared animationTicks clock, which drawSlots advances
 * unless shift is held. clear resets the recipe, the slots and the clock together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecipeGrid {
    private Recipe currentRecipe;
    private final List<RecipeSlot> slots = new ArrayList<>();
    /**
     * Package-visible so every RecipeSlot of this grid cycles its items from the same clock.
     */
    float animationTicks;

    public void clear() {
        this.currentRecipe = null;
        this.slots.clear();
        this.animationTicks = 0.0F;
    }

    public void addSlot(Ingredient ingredient, int x, int y) {
        this.slots.add(new RecipeSlot(this, ingredient, x, y));
    }

    public RecipeSlot getSlot(int index) {
        return this.slots.get(index);
    }

    public int getSlotCount() {
        return this.slots.size();
    }

    public Recipe getRecipe() {
        return this.currentRecipe;
    }

    public void setRecipe(Recipe recipe) {
        this.currentRecipe = recipe;
    }

    public void drawSlots(GameClient minecraft, int x, int y, boolean highlightFirst, float partialTicks) {
        if (!BaseScreen.isShiftKeyDown()) {
            this.animationTicks += partialTicks;
        }

        RenderHelper.enableGUIStandardItemLighting();
        GlStateManager.pushAttrib();
        Tessellator tessellator = minecraft.tessellator;

        // x and y offset every slot, so slot positions are relative to the grid origin.
        for (int i = 0; i < this.slots.size(); ++i) {
            RecipeSlot slot = this.slots.get(i);
            int slotX = slot.getX() + x;
            int slotY = slot.getY() + y;
            // With highlightFirst, slot 0 gets a 24 px box reaching 4 px beyond the 16 px slot on
            // each side.
            if (i == 0 && highlightFirst) {
                DrawableGui.drawRect(tessellator, slotX - 4, slotY - 4, slotX + 20, slotY + 20, 822018048);
            }
            else {
                DrawableGui.drawRect(tessellator, slotX, slotY, slotX + 16, slotY + 16, 822018048);
            }

            GlStateManager.pushAttrib();
            ItemStack2 stack = slot.getDisplayedStack();

            ItemRenderer renderer = minecraft.getItemRenderer();
            renderer.renderItemAndEffect(minecraft.player, stack, slotX, slotY);
            // The overlay rectangle is drawn with a different depth test, which is restored right
            // after so later draws use the usual one.
            GlStateManager.depthFunc(516);
            DrawableGui.drawRect(tessellator, slotX, slotY, slotX + 16, slotY + 16, 822083583);
            GlStateManager.depthFunc(515);
            if (i == 0) {
                // Slot 0's stack is rendered a second time after its overlay.
                renderer.renderItemAndEffect(minecraft.renderViewEntity, stack, slotX, slotY);
            }

            GlStateManager.popAttrib();
        }

        RenderHelper.disableStandardItemLighting();
    }
}
