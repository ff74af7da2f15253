/*
 * Base screen for container windows that draws a fixed-size panel centred on the display, paints
 * each enabled slot with a hover overlay, shows the stack following the cursor and a slide-back
 * animation, and turns mouse and key input into window clicks sent through the player controller.
 * A mouse action is spread over mouseClicked, mouseClickMove and mouseReleased, which share
 * fields: the last press (for double clicks within 250 Sys.getTime units), the drag-split slot set
 * with its limit and remnant, and the touchscreen pair clickedSlot/heldStack. Subclasses must draw
 * the background layer and may draw a foreground layer. drawScreen recomputes hoveredSlot every
 * frame, and keyTyped, checkHotbarKeys and drawHoveredTooltip read that value. resetState puts the
 * interaction fields back to idle values.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import org.lwjgl.Sys;

public abstract class AbstractContainerScreen extends BaseScreen implements ContainerHolder
{
    public static final TypedResourceLocation BACKGROUND_TEXTURE = new TypedResourceLocation("textures/gui/container/inventory.png");
    /**
     * Refers to the very same object as BACKGROUND_TEXTURE, seen through the NamespacedId type.
     */
    public static final NamespacedId BACKGROUND_LOCATION = BACKGROUND_TEXTURE;
    /**
     * Panel size in pixels; initGui reads these to centre the panel, so a subclass must set them
     * before initGui runs.
     */
    protected int xSize = 176;
    protected int ySize = 166;
    public Container container;
    /**
     * Top-left corner of the panel in screen coordinates; slot positions, hover tests and the
     * drawing matrix in drawScreen are all relative to it.
     */
    protected int guiLeft;
    protected int guiTop;
    /**
     * Written only by drawScreen; when several enabled slots are under the mouse, the one latest
     * in the slot list wins, and it is null when none is.
     */
    private InventorySlot hoveredSlot;
    /**
     * Touchscreen state: the slot that was pressed, whether the press used button 1 (a split), and
     * the stack taken from that slot once the finger leaves it.
     */
    private InventorySlot clickedSlot;
    private boolean isSplitting;
    private ItemStack2 heldStack = ItemStack2.EMPTY;
    /**
     * Slide-back animation: panel-relative start point, target slot, start time and the stack
     * drawn while it slides; an empty returningStack means no animation is running.
     */
    private int returningStackX;
    private int returningStackY;
    private InventorySlot returningSlot;
    private long returnTime;
    private ItemStack2 returningStack = ItemStack2.EMPTY;
    /**
     * Touchscreen drag timing, used by mouseClickMove to drop one item after lingering on a slot.
     */
    private InventorySlot lastDragSlot;
    private long lastDragTime;
    /**
     * Slots collected while dragging a carried stack; the limit is 0 for button 0, 1 for button 1
     * and 2 for the pick button, and the remnant is the count left on the cursor after the preview
     * spread.
     */
    protected final Set<InventorySlot> dragSplittingSlots = new HashSet<>();
    protected boolean isDragSplitting;
    private int dragSplittingLimit;
    private int dragSplittingButton;
    /**
     * Swallows the next release when the press already acted; starting true keeps a release left
     * over from opening the screen from doing anything.
     */
    private boolean ignoreMouseUp;
    private int dragSplittingRemnant;
    /**
     * Last press slot, time and button, compared with the next press to detect a double click.
     */
    private long lastClickTime;
    private InventorySlot lastClickSlot;
    private int lastClickButton;
    private boolean isDoubleClick;
    /**
     * Copy of the stack under a shift-click, so a following shift double-click can move every
     * matching stack.
     */
    private ItemStack2 quickMoveStack = ItemStack2.EMPTY;

    public AbstractContainerScreen(Container container)
    {
        this.container = container;
        // See the field comment: the first release after construction is ignored.
        ignoreMouseUp = true;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        // Registers this screen's container as the player's open container before any input is
        // handled.
        this.minecraft.player.openContainer = this.container;
        // Integer centring, e.g. width 427 gives (427 - 176) / 2 = 125.
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Screen-space corner saved, since after the translate further down everything is drawn
        // relative to the panel and cursor positions must have i and j subtracted.
        int i = this.guiLeft;
        int j = this.guiTop;
        this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        GlStateManager.disableRescaleNormal();
        RenderHelper.enableStandardItemLighting();
        GlStateManager.disableLighting();
        GlStateManager.disableDepth();
        super.drawScreen(mouseX, mouseY, partialTicks);
        RenderHelper.disableStandardItemLighting();
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)i, (float)j, 0.0F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.enableRescaleNormal();
        // Cleared first so that a frame with no enabled slot under the mouse leaves it null.
        this.hoveredSlot = null;
        int k = 240;
        int l = 240;
        GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, 240.0F, 240.0F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        for (int i1 = 0; i1 < this.container.inventorySlots.size(); ++i1)
        {
            InventorySlot slot = this.container.inventorySlots.get(i1);

            if (slot.isEnabled())
            {
                this.drawSlot(slot);
            }

            if (this.isMouseOverSlot(slot, mouseX, mouseY) && slot.isEnabled())
            {
                this.hoveredSlot = slot;
                GlStateManager.disableLighting();
                GlStateManager.disableDepth();
                int j1 = slot.xPos;
                int k1 = slot.yPos;
                // Alpha writes are masked so the translucent hover overlay changes only colour,
                // then the mask is restored.
                GlStateManager.colorMask(true, true, true, false);
                this.drawGradientRect(j1, k1, j1 + 16, k1 + 16, -2130706433, -2130706433);
                GlStateManager.colorMask(true, true, true, true);
                GlStateManager.enableDepth();
                GlStateManager.enableLighting();
            }
        }

        RenderHelper.enableStandardItemLighting();
        this.drawGuiContainerForegroundLayer(mouseX, mouseY);
        RenderHelper.disableStandardItemLighting();
        InventoryPlayer inventoryplayer = this.minecraft.player.playerInventory;
        // A touchscreen held stack takes priority over the stack carried on the cursor.
        ItemStack2 itemstack = this.heldStack.isEmpty() ? inventoryplayer.getItemStack() : this.heldStack;

        if (!itemstack.isEmpty())
        {
            int i2 = 8;
            // A touchscreen stack is drawn 16 pixels above the pointer instead of 8, keeping it
            // clear of the finger.
            int j2 = this.heldStack.isEmpty() ? 8 : 16;
            String s = null;

            // Touchscreen split preview: the cursor shows the rounded-up half, e.g. 5 becomes
            // ceil(2.5) = 3, while drawSlot leaves 5 / 2 = 2 in the slot.
            if (!this.heldStack.isEmpty() && this.isSplitting)
            {
                itemstack = itemstack.copy();
                itemstack.setCount(MathHelper.ceil((float)itemstack.getCount() / 2.0F));
            }
            else if (this.isDragSplitting && this.dragSplittingSlots.size() > 1)
            {
                itemstack = itemstack.copy();
                itemstack.setCount(this.dragSplittingRemnant);

                if (itemstack.isEmpty())
                {
                    s = String.valueOf(ChatFormatting.YELLOW) + '0';
                }
            }

            // Subtracting i and j undoes the panel translation, and the extra 8 centres the
            // 16-pixel icon horizontally on the pointer.
            this.drawItemStack(itemstack, mouseX - i - 8, mouseY - j - j2, s);
        }

        if (!this.returningStack.isEmpty())
        {
            // Progress runs from 0 to 1 over 100 Sys.getTime units; at 1 it is clamped and the
            // stack cleared, so this frame draws the end position and the next draws nothing.
            float f = (Sys.getTime() - this.returnTime) / 100.0F;

            if (f >= 1.0F)
            {
                f = 1.0F;
                this.returningStack = ItemStack2.EMPTY;
            }

            // Linear interpolation from release point to slot, e.g. start (40,20), slot (8,8), f
            // 0.5 gives x 40 + (int)(-32 * 0.5) = 24 and y 20 + (int)(-12 * 0.5) = 14.
            int l2 = this.returningSlot.xPos - this.returningStackX;
            int i3 = this.returningSlot.yPos - this.returningStackY;
            int l1 = this.returningStackX + (int)((float)l2 * f);
            int i2 = this.returningStackY + (int)((float)i3 * f);
            this.drawItemStack(this.returningStack, l1, i2, null);
        }

        // Undoes the panel translation and every z shift added by drawItemStack in this frame,
        // then restores depth and lighting.
        GlStateManager.popMatrix();
        GlStateManager.enableDepth();
        GlStateManager.enableLighting();
        RenderHelper.enableStandardItemLighting();
    }

    /**
     * Shows a tooltip only with nothing on the cursor and a hovered slot holding an item; it
     * depends on hoveredSlot from the latest drawScreen.
     */
    protected void drawHoveredTooltip(int mouseX, int mouseY)
    {
        if (this.minecraft.player.playerInventory.getItemStack().isEmpty() && this.hoveredSlot != null && this.hoveredSlot.hasItem())
        {
            this.renderToolTip(this.hoveredSlot.getSlotStack(), mouseX, mouseY);
        }
    }

    /**
     * Lifts the stack above slot items by moving 32 along z and drawing at zLevel 200 against 100
     * in drawSlot; the translate is not undone here and lasts until drawScreen pops its matrix.
     */
    public void drawItemStack(ItemStack2 stack, int x, int y, String altText)
    {
        GlStateManager.translate(0.0F, 0.0F, 32.0F);
        this.zLevel = 200.0F;
        this.itemRenderer.zLevel = 200.0F;
        this.itemRenderer.renderItemIntoGUI(stack, x, y);
        // The count overlay moves up 8 pixels while a touchscreen stack is held.
        this.itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, stack, x, y - (this.heldStack.isEmpty() ? 0 : 8), altText);
        this.zLevel = 0.0F;
        this.itemRenderer.zLevel = 0.0F;
    }

    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    /**
     * Draws one slot's item, or a preview of what a split or drag would put there, or its
     * background icon when empty, at zLevel 100.
     */
    private void drawSlot(InventorySlot slotIn)
    {
        int i = slotIn.xPos;
        int j = slotIn.yPos;
        ItemStack2 itemstack = slotIn.getSlotStack();
        boolean highlight = false;
        // During a touchscreen drag that is not a split, the source slot's item is hidden because
        // it is drawn under the finger instead.
        boolean skipItem = slotIn == this.clickedSlot && !this.heldStack.isEmpty() && !this.isSplitting;
        ItemStack2 carriedStack = this.minecraft.player.playerInventory.getItemStack();
        String s = null;

        if (slotIn == this.clickedSlot && !this.heldStack.isEmpty() && this.isSplitting && !itemstack.isEmpty())
        {
            itemstack = itemstack.copy();
            // The slot shows the rounded-down half left behind by a touchscreen split.
            itemstack.setCount(itemstack.getCount() / 2);
        }
        else if (this.isDragSplitting && this.dragSplittingSlots.contains(slotIn) && !carriedStack.isEmpty())
        {
            // With one drag slot the slot is left undrawn for this frame, since the cursor stack
            // already shows the full amount.
            if (this.dragSplittingSlots.size() == 1)
            {
                return;
            }

            // Preview for a slot that still accepts the carried stack: a copy gets the count from
            // Container.computeStackSize given the slot's current count, then is capped at the
            // smaller of max stack size and slot limit, e.g. a computed 70 against 64 shows 64
            // with a yellow "64" label.
            if (Container.canAddItemToSlot(slotIn, carriedStack, true) && this.container.canDragIntoSlot(slotIn))
            {
                itemstack = carriedStack.copy();
                highlight = true;
                Container.computeStackSize(this.dragSplittingSlots, this.dragSplittingLimit, itemstack, slotIn.getSlotStack().isEmpty() ? 0 : slotIn.getSlotStack().getCount());
                int k = Math.min(itemstack.getMaxStackSize(), slotIn.getItemStackLimit2(itemstack));

                if (itemstack.getCount() > k)
                {
                    s = ChatFormatting.YELLOW.toString() + k;
                    itemstack.setCount(k);
                }
            }
            else
            {
                // A slot that no longer accepts the stack leaves the drag set, and the remnant is
                // recomputed without it.
                this.dragSplittingSlots.remove(slotIn);
                this.recalculateDragRemnant();
            }
        }

        this.zLevel = 100.0F;
        this.itemRenderer.zLevel = 100.0F;

        // An empty enabled slot with a background icon draws that icon from the block atlas and
        // skips item drawing.
        if (itemstack.isEmpty() && slotIn.isEnabled())
        {
            String slotTexture = slotIn.getSlotTexture();

            if (slotTexture != null)
            {
                AtlasSprite textureatlassprite = this.minecraft.getIconRegistry().getSprite(slotTexture);
                GlStateManager.disableLighting();
                this.minecraft.getTextureManager().bindTexture(IconRegistry.BLOCK_ATLAS);
                this.drawTexturedModalRect(i, j, textureatlassprite, 16, 16);
                GlStateManager.enableDepth();
                skipItem = true;
            }
        }

        if (!skipItem)
        {
            if (highlight)
            {
                // Translucent overlay marks a slot that takes part in the drag preview.
                drawRect(i, j, i + 16, j + 16, -2130706433);
            }

            GlStateManager.enableLighting();
            GlStateManager.enableDepth();
            this.itemRenderer.renderItemAndEffectIntoGUI(this.minecraft.player, itemstack, i, j);
            this.itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, itemstack, i, j, s);
        }

        this.itemRenderer.zLevel = 0.0F;
        this.zLevel = 0.0F;
    }

    /**
     * Computes dragSplittingRemnant: with limit 2 it is the max stack size; otherwise it starts at
     * the carried count and subtracts what each drag slot would gain, found the same way as the
     * preview in drawSlot.
     */
    private void recalculateDragRemnant()
    {
        ItemStack2 itemstack = this.minecraft.player.playerInventory.getItemStack();

        if (!itemstack.isEmpty() && this.isDragSplitting)
        {
            if (this.dragSplittingLimit == 2)
            {
                this.dragSplittingRemnant = itemstack.getMaxStackSize();
            }
            else
            {
                this.dragSplittingRemnant = itemstack.getCount();

                for (InventorySlot slot : this.dragSplittingSlots)
                {
                    ItemStack2 splitStack = itemstack.copy();
                    ItemStack2 slotStack = slot.getSlotStack();
                    int i = slotStack.isEmpty() ? 0 : slotStack.getCount();
                    Container.computeStackSize(this.dragSplittingSlots, this.dragSplittingLimit, splitStack, i);
                    int j = Math.min(splitStack.getMaxStackSize(), slot.getItemStackLimit2(splitStack));

                    if (splitStack.getCount() > j)
                    {
                        splitStack.setCount(j);
                    }

                    // Only the increase counts, e.g. carrying 10 with a slot already at 3 whose
                    // capped count comes to 8 subtracts 5, leaving 5.
                    this.dragSplittingRemnant -= splitStack.getCount() - i;
                }
            }
        }
    }

    /**
     * Returns the first enabled slot under the point in list order, or null; hoveredSlot takes the
     * last one instead.
     */
    private InventorySlot getSlotAtPosition(int x, int y)
    {
        for (int i = 0; i < this.container.inventorySlots.size(); ++i)
        {
            InventorySlot slot = this.container.inventorySlots.get(i);

            if (this.isMouseOverSlot(slot, x, y) && slot.isEnabled())
            {
                return slot;
            }
        }

        return null;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // the pick-block binding arrives here as its key code + 100 when bound to a mouse button
        boolean isPickButton = mouseButton == this.minecraft.gameSettings.keyPickItem.getKeyCode() + 100;
        InventorySlot slot = this.getSlotAtPosition(mouseX, mouseY);
        long time = Sys.getTime();
        // Double click means same slot (null counts too), same button and under 250 units since
        // the previous press; it is judged before the last-press fields are updated below.
        this.isDoubleClick = this.lastClickSlot == slot && time - this.lastClickTime < 250L && this.lastClickButton == mouseButton;
        this.ignoreMouseUp = false;

        // Only button 0, button 1 and the pick button do anything; every press still updates the
        // last-press fields.
        if (mouseButton == 0 || mouseButton == 1 || isPickButton)
        {
            boolean outside = this.isPointOutsideBounds(mouseX, mouseY, this.guiLeft, this.guiTop);
            // Slot id sent with the click: -1 for a point inside the panel but on no slot, which
            // does nothing.
            int i = -1;

            if (slot != null)
            {
                i = slot.displayOrder;
            }

            // -999 stands for a click outside the window
            if (outside)
            {
                i = -999;
            }

            // On touchscreens a tap outside the panel with nothing carried closes the screen.
            if (GameSettings.touchscreen && outside && this.minecraft.player.playerInventory.getItemStack().isEmpty())
            {
                this.minecraft.displayGuiScreen((BaseScreen) null);
                return;
            }

            if (i != -1)
            {
                // Touchscreen presses only record the pressed slot and whether it is a split; the
                // action happens on move and release.
                if (GameSettings.touchscreen)
                {
                    if (slot != null && slot.hasItem())
                    {
                        this.clickedSlot = slot;
                        this.heldStack = ItemStack2.EMPTY;
                        this.isSplitting = mouseButton == 1;
                    }
                    else
                    {
                        this.clickedSlot = null;
                    }
                }
                else if (!this.isDragSplitting)
                {
                    // With an empty cursor the press acts at once, and ignoreMouseUp stops the
                    // release from acting again.
                    if (this.minecraft.player.playerInventory.getItemStack().isEmpty())
                    {
                        if (mouseButton == this.minecraft.gameSettings.keyPickItem.getKeyCode() + 100)
                        {
                            this.slotClick(slot, i, mouseButton, InventoryClickType.CLONE);
                        }
                        else
                        {
                            // Quick move needs the click inside the panel and either of the two
                            // listed keys down.
                            boolean shiftDown = i != -999 && (KeyboardInput.isKeyDown(42) || KeyboardInput.isKeyDown(54));

                            InventoryClickType clicktype = InventoryClickType.PICKUP;

                            if (shiftDown)
                            {
                                this.quickMoveStack = slot != null && slot.hasItem() ? slot.getSlotStack().copy() : ItemStack2.EMPTY;
                                clicktype = InventoryClickType.QUICK_MOVE;
                            }
                            else if (i == -999)
                            {
                                // A plain click outside the panel becomes a throw.
                                clicktype = InventoryClickType.THROW;
                            }

                            this.slotClick(slot, i, mouseButton, clicktype);
                        }

                        this.ignoreMouseUp = true;
                    }
                    else
                    {
                        // A press while carrying a stack starts a drag split; slots are added
                        // during moves and the whole drag is resolved on release.
                        this.isDragSplitting = true;
                        this.dragSplittingButton = mouseButton;
                        this.dragSplittingSlots.clear();

                        if (mouseButton == 0)
                        {
                            this.dragSplittingLimit = 0;
                        }
                        else if (mouseButton == 1)
                        {
                            this.dragSplittingLimit = 1;
                        }
                        else if (mouseButton == this.minecraft.gameSettings.keyPickItem.getKeyCode() + 100)
                        {
                            this.dragSplittingLimit = 2;
                        }
                    }
                }
            }
        }

        this.lastClickSlot = slot;
        this.lastClickTime = time;
        this.lastClickButton = mouseButton;
    }

    protected boolean isPointOutsideBounds(int mouseX, int mouseY, int guiLeft, int guiTop)
    {
        // Half-open rectangle, e.g. with guiLeft 125 and xSize 176, x 300 is inside and 301 is
        // outside.
        return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + this.xSize || mouseY >= guiTop + this.ySize;
    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
    {
        InventorySlot slot = this.getSlotAtPosition(mouseX, mouseY);
        ItemStack2 itemstack = this.minecraft.player.playerInventory.getItemStack();

        // Touchscreen: the first move off the pressed slot copies its stack into heldStack,
        // starting the drag.
        if (this.clickedSlot != null && GameSettings.touchscreen)
        {
            if (clickedMouseButton == 0 || clickedMouseButton == 1)
            {
                if (this.heldStack.isEmpty())
                {
                    if (slot != this.clickedSlot && !this.clickedSlot.getSlotStack().isEmpty())
                    {
                        this.heldStack = this.clickedSlot.getSlotStack().copy();
                    }
                }
                else if (this.heldStack.getCount() > 1 && slot != null && Container.canAddItemToSlot(slot, this.heldStack, false))
                {
                    long i = Sys.getTime();

                    if (this.lastDragSlot == slot)
                    {
                        // Past 500 units on the same slot: take the source stack, place one with
                        // button 1 on the target, put the rest back, then push the timer 750 ahead
                        // so the next drop needs 1250 units in all.
                        if (i - this.lastDragTime > 500L)
                        {
                            this.slotClick(this.clickedSlot, this.clickedSlot.displayOrder, 0, InventoryClickType.PICKUP);
                            this.slotClick(slot, slot.displayOrder, 1, InventoryClickType.PICKUP);
                            this.slotClick(this.clickedSlot, this.clickedSlot.displayOrder, 0, InventoryClickType.PICKUP);
                            this.lastDragTime = i + 750L;
                            // Keeps the held preview count in step with what is left in the source
                            // slot.
                            this.heldStack.shrink(1);
                        }
                    }
                    else
                    {
                        // Arriving at a new slot restarts the linger timer.
                        this.lastDragSlot = slot;
                        this.lastDragTime = i;
                    }
                }
            }
        }
        else if (this.isDragSplitting && slot != null && !itemstack.isEmpty() && (itemstack.getCount() > this.dragSplittingSlots.size() || this.dragSplittingLimit == 2) && Container.canAddItemToSlot(slot, itemstack, true) && slot.isItemValid(itemstack) && this.container.canDragIntoSlot(slot))
        {
            this.dragSplittingSlots.add(slot);
            // The remnant is recomputed each time the set grows.
            this.recalculateDragRemnant();
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        InventorySlot slot = this.getSlotAtPosition(mouseX, mouseY);
        int i = this.guiLeft;
        int j = this.guiTop;
        boolean outside = this.isPointOutsideBounds(mouseX, mouseY, i, j);
        int k = -1;

        if (slot != null)
        {
            k = slot.displayOrder;
        }

        if (outside)
        {
            k = -999;
        }

        // A double click with button 0 on a slot that canMergeSlot accepts gathers stacks instead
        // of a normal release.
        if (this.isDoubleClick && slot != null && state == 0 && this.container.canMergeSlot(ItemStack2.EMPTY, slot))
        {
            if (this.isShiftKeyDown())
            {
                if (!this.quickMoveStack.isEmpty())
                {
                    for (InventorySlot otherSlot : this.container.inventorySlots)
                    {
                        // Shift variant: quick-moves every takeable, non-empty slot in the same
                        // inventory as the clicked slot that could take the shift-clicked stack.
                        if (otherSlot != null && otherSlot.canTakeStack(this.minecraft.player) && otherSlot.hasItem() && otherSlot.inventory == slot.inventory && Container.canAddItemToSlot(otherSlot, this.quickMoveStack, true))
                        {
                            this.slotClick(otherSlot, otherSlot.displayOrder, state, InventoryClickType.QUICK_MOVE);
                        }
                    }
                }
            }
            else
            {
                this.slotClick(slot, k, state, InventoryClickType.PICKUP_ALL);
            }

            // Cleared so a third click cannot pair with the second as another double click.
            this.isDoubleClick = false;
            this.lastClickTime = 0L;
        }
        else
        {
            // Releasing a button other than the one that began the drag cancels it with no clicks
            // sent, and the next release is swallowed too.
            if (this.isDragSplitting && this.dragSplittingButton != state)
            {
                this.isDragSplitting = false;
                this.dragSplittingSlots.clear();
                this.ignoreMouseUp = true;
                return;
            }

            if (this.ignoreMouseUp)
            {
                this.ignoreMouseUp = false;
                return;
            }

            if (this.clickedSlot != null && GameSettings.touchscreen)
            {
                if (state == 0 || state == 1)
                {
                    // A release on a different slot with no move in between uses the source stack
                    // object itself, not a copy.
                    if (this.heldStack.isEmpty() && slot != this.clickedSlot)
                    {
                        this.heldStack = this.clickedSlot.getSlotStack();
                    }

                    boolean canPlace = Container.canAddItemToSlot(slot, this.heldStack, false);

                    // Move: pick up from the source with the pressed button, then click the target
                    // with button 0; if something stays on the cursor it goes back to the source
                    // and slides back from the release point.
                    if (k != -1 && !this.heldStack.isEmpty() && canPlace)
                    {
                        this.slotClick(this.clickedSlot, this.clickedSlot.displayOrder, state, InventoryClickType.PICKUP);
                        this.slotClick(slot, k, 0, InventoryClickType.PICKUP);

                        if (this.minecraft.player.playerInventory.getItemStack().isEmpty())
                        {
                            this.returningStack = ItemStack2.EMPTY;
                        }
                        else
                        {
                            this.slotClick(this.clickedSlot, this.clickedSlot.displayOrder, state, InventoryClickType.PICKUP);
                            this.returningStackX = mouseX - i;
                            this.returningStackY = mouseY - j;
                            this.returningSlot = this.clickedSlot;
                            this.returningStack = this.heldStack;
                            this.returnTime = Sys.getTime();
                        }
                    }
                    else if (!this.heldStack.isEmpty())
                    {
                        this.returningStackX = mouseX - i;
                        this.returningStackY = mouseY - j;
                        this.returningSlot = this.clickedSlot;
                        this.returningStack = this.heldStack;
                        this.returnTime = Sys.getTime();
                    }

                    // Every touchscreen release ends the interaction.
                    this.heldStack = ItemStack2.EMPTY;
                    this.clickedSlot = null;
                }
            }
            else if (this.isDragSplitting && !this.dragSplittingSlots.isEmpty())
            {
                // Drag split result is sent as quick-craft clicks: header stage 0 to start, stage
                // 1 for each collected slot, stage 2 to finish, each built with the drag limit.
                this.slotClick(null, -999, Container.getQuickcraftHeader(0, this.dragSplittingLimit), InventoryClickType.QUICK_CRAFT);

                for (InventorySlot dragSlot : this.dragSplittingSlots)
                {
                    this.slotClick(dragSlot, dragSlot.displayOrder, Container.getQuickcraftHeader(1, this.dragSplittingLimit), InventoryClickType.QUICK_CRAFT);
                }

                this.slotClick(null, -999, Container.getQuickcraftHeader(2, this.dragSplittingLimit), InventoryClickType.QUICK_CRAFT);
            }
            else if (!this.minecraft.player.playerInventory.getItemStack().isEmpty())
            {
                if (state == this.minecraft.gameSettings.keyPickItem.getKeyCode() + 100)
                {
                    this.slotClick(slot, k, state, InventoryClickType.CLONE);
                }
                else
                {
                    boolean shiftDown = k != -999 && (KeyboardInput.isKeyDown(42) || KeyboardInput.isKeyDown(54));

                    if (shiftDown)
                    {
                        this.quickMoveStack = slot != null && slot.hasItem() ? slot.getSlotStack().copy() : ItemStack2.EMPTY;
                    }

                    this.slotClick(slot, k, state, shiftDown ? InventoryClickType.QUICK_MOVE : InventoryClickType.PICKUP);
                }
            }
        }

        if (this.minecraft.player.playerInventory.getItemStack().isEmpty())
        {
            // With nothing carried afterwards, zeroing the time keeps the next press from counting
            // as a double click.
            this.lastClickTime = 0L;
        }

        // Any release ends drag splitting.
        this.isDragSplitting = false;
    }

    private boolean isMouseOverSlot(InventorySlot slotIn, int mouseX, int mouseY)
    {
        // Slot hit area is 16 by 16 plus the one-pixel margin added by isHovering.
        return this.isHovering(slotIn.xPos, slotIn.yPos, 16, 16, mouseX, mouseY);
    }

    protected boolean isHovering(int x, int y, int width, int height, int mouseX, int mouseY)
    {
        int i = this.guiLeft;
        int j = this.guiTop;
        mouseX = mouseX - i;
        mouseY = mouseY - j;
        // Mouse is made panel-relative and the box grows by one on each side, e.g. a slot at x 8
        // is hit for panel x 7 to 24.
        return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
    }

    protected void slotClick(InventorySlot slot, int slotId, int mouseButton, InventoryClickType type)
    {
        // A non-null slot's displayOrder replaces slotId; for a null slot the given id, such as
        // -999, is sent as it is.
        if (slot != null)
        {
            slotId = slot.displayOrder;
        }

        this.minecraft.playerController.performWindowClick(this.container.windowId, slotId, mouseButton, type, this.minecraft.player);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Key code 1 or the inventory key asks the player to close the screen; the key checks
        // below still run afterwards.
        if (keyCode == 1 || keyCode == this.minecraft.gameSettings.keyInventory.getKeyCode())
        {
            this.minecraft.player.closeScreen();
        }

        this.checkHotbarKeys(keyCode);

        if (this.hoveredSlot != null && this.hoveredSlot.hasItem())
        {
            if (keyCode == this.minecraft.gameSettings.keyPickItem.getKeyCode())
            {
                this.slotClick(this.hoveredSlot, this.hoveredSlot.displayOrder, 0, InventoryClickType.CLONE);
            }
            else if (keyCode == this.minecraft.gameSettings.keyDrop.getKeyCode())
            {
                // Drop key throws from the hovered slot, with button 1 when control is held and 0
                // otherwise.
                this.slotClick(this.hoveredSlot, this.hoveredSlot.displayOrder, isCtrlKeyDown() ? 1 : 0, InventoryClickType.THROW);
            }
        }
    }

    /**
     * With nothing carried and a slot hovered, a key matching one of the nine hotbar bindings
     * sends a swap whose button is the hotbar index 0 to 8, and returns true.
     */
    protected boolean checkHotbarKeys(int keyCode)
    {
        if (this.minecraft.player.playerInventory.getItemStack().isEmpty() && this.hoveredSlot != null)
        {
            for (int i = 0; i < 9; ++i)
            {
                if (keyCode == this.minecraft.gameSettings.keyBindsHotbar[i].getKeyCode())
                {
                    this.slotClick(this.hoveredSlot, this.hoveredSlot.displayOrder, i, InventoryClickType.SWAP);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onGuiClosed()
    {
        // The player can be null when the screen closes, so the container is notified only when
        // one exists.
        if (this.minecraft.player != null)
        {
            this.container.onContainerClosed(this.minecraft.player);
        }
    }

    @Override
    public boolean doesGuiPauseGame()
    {
        return false;
    }

    @Override
    public void updateScreen()
    {
        super.updateScreen();

        // Closes the screen as soon as the player is no longer alive.
        if (!this.minecraft.player.isEntityAlive())
        {
            this.minecraft.player.closeScreen();
        }
    }

    @Override
    public void resetState()
    {
        this.clickedSlot = null;
        this.isSplitting = false;
        this.heldStack = ItemStack2.EMPTY;
        this.returningSlot = null;
        this.returnTime = 0L;
        this.returningStack = ItemStack2.EMPTY;
        this.lastDragSlot = null;
        this.dragSplittingSlots.clear();
        this.isDragSplitting = false;
        this.dragSplittingLimit = 0;
        this.dragSplittingButton = 0;
        // Set true as in the constructor, so a release carried over from before the reset is
        // ignored.
        this.ignoreMouseUp = true;
        this.lastClickTime = 0L;
        this.lastClickSlot = null;
        this.lastClickButton = 0;
        this.isDoubleClick = false;
        this.quickMoveStack = ItemStack2.EMPTY;
    }
}
