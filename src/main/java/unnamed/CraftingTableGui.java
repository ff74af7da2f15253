/*
 * Shows a crafting-table container next to a recipe book panel, with the panel's state deciding
 * where the container sits and whether it gets input. initGui opens the book and takes guiLeft
 * from it, and button 10 toggles the book and then recomputes guiLeft and the button's position.
 * On a narrow screen with the book open, the book covers the container: only the background is
 * drawn, and slot hovering and clicks on the container are suppressed. Mouse and key input go to
 * the book first and reach the superclass only when the book does not consume them.
 */
package unnamed;

public class CraftingTableGui extends AbstractContainerScreen implements RecipeBookProvider
{
    private static final NamespacedId TEXTURE = new NamespacedId("textures/gui/container/crafting_table.png");
    private HoverTextureButton craftingButton;
    private final RecipeBookGui recipeBook = new RecipeBookGui();
    private boolean narrowScreen;

    public CraftingTableGui(InventoryPlayer playerInventory, World2 worldIn)
    {
        this(playerInventory, worldIn, BlockVector.ORIGIN);
    }

    public CraftingTableGui(InventoryPlayer playerInv, World2 worldIn, BlockPos2 pos)
    {
        super(new ContainerWorkbench(playerInv, worldIn, pos));
    }

    public void initGui()
    {
        super.initGui();
        // Widths below 379 count as narrow, so a width of 378 is narrow and 379 is not.
        this.narrowScreen = this.width < 379;
        this.recipeBook.open(this.width, this.height, this.minecraft, this.narrowScreen, ((ContainerWorkbench)this.container).craftMatrix);
        // Overwrites the guiLeft set by super.initGui with the book's offset, which is computed
        // after the book has been opened.
        this.guiLeft = this.recipeBook.computeLeft(this.narrowScreen, this.width, this.xSize);
        // Id 10 is the value actionPerformed matches on to toggle the book.
        this.craftingButton = new HoverTextureButton(10, this.guiLeft + 5, this.height / 2 - 49, 20, 18, 0, 168, 19, TEXTURE);
        this.buttonList.add(this.craftingButton);
    }

    public void updateScreen()
    {
        super.updateScreen();
        this.recipeBook.onInventoryChanged();
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();

        // With a narrow screen and the book open, super.drawScreen is skipped, so slots and items
        // are not drawn and the book is drawn over the bare background.
        if (this.recipeBook.isVisible() && this.narrowScreen)
        {
            this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
            this.recipeBook.render(mouseX, mouseY, partialTicks);
        }
        else
        {
            // Otherwise the book is drawn first, the container over it, and the ghost recipe last
            // so it lies on top of the slots.
            this.recipeBook.render(mouseX, mouseY, partialTicks);
            super.drawScreen(mouseX, mouseY, partialTicks);
            this.recipeBook.renderGhostRecipe(this.guiLeft, this.guiTop, true, partialTicks);
        }

        this.drawHoveredTooltip(mouseX, mouseY);
        this.recipeBook.renderTooltip(this.guiLeft, this.guiTop, mouseX, mouseY);
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items)
     */
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        this.fontRenderer.drawString(LanguageHelper.formatMessage("container.crafting"), 28, 6, 4210752);
        this.fontRenderer.drawString(LanguageHelper.formatMessage("container.inventory"), 8, this.ySize - 96 + 2, 4210752);
    }

    /**
     * Draws the background layer of this container (behind the items).
     */
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        // The vertical position is recomputed from height and ySize rather than read from guiTop.
        this.drawTexturedModalRect(this.guiLeft, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
    }

    protected boolean isHovering(int width, int height, int pointX, int pointY, int mouseX, int mouseY)
    {
        // While the book covers a narrow screen, no slot reports hovering, so no highlight or
        // tooltip shows through the book.
        return (!this.narrowScreen || !this.recipeBook.isVisible()) && super.isHovering(width, height, pointX, pointY, mouseX, mouseY);
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // A click the book consumes stops here; in narrow mode with the book open, an unconsumed
        // click is dropped rather than passed to the hidden container.
        if (!this.recipeBook.mouseClicked(mouseX, mouseY, mouseButton))
        {
            if (this.narrowScreen && this.recipeBook.isVisible())
            {
                return;
            }

            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    protected boolean isPointOutsideBounds(int x, int y, int left, int top)
    {
        // flag is true when the point lies outside the container rectangle, with the right and
        // bottom edges exclusive: for left 100 and xSize 176, x 275 is inside and x 276 is
        // outside.
        boolean flag = x < left || y < top || x >= left + this.xSize || y >= top + this.ySize;
        // The point counts as outside only when the book also reports it outside its own area.
        return this.recipeBook.isPointOutside(x, y, this.guiLeft, this.guiTop, this.xSize, this.ySize) && flag;
    }

    public void actionPerformed(ButtonWidget button)
    {
        if (button.id == 10)
        {
            // The book is re-initialised before toggling, and guiLeft and the button are moved
            // afterwards because the container shifts when the book opens or closes.
            this.recipeBook.initGui(this.narrowScreen, ((ContainerWorkbench)this.container).craftMatrix);
            this.recipeBook.toggleVisibility();
            this.guiLeft = this.recipeBook.computeLeft(this.narrowScreen, this.width, this.xSize);
            this.craftingButton.setPosition(this.guiLeft + 5, this.height / 2 - 49);
        }
    }

    protected void keyTyped(char typedChar, int keyCode)
    {
        if (!this.recipeBook.keyTyped(typedChar, keyCode))
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    protected void slotClick(InventorySlot slotIn, int slotId, int mouseButton, InventoryClickType type)
    {
        super.slotClick(slotIn, slotId, mouseButton, type);
        // The book is told about the slot only after the superclass has handled the click.
        this.recipeBook.onSlotChanged(slotIn);
    }

    public void refresh()
    {
        this.recipeBook.refresh();
    }

    /**
     * Called when the screen is unloaded.
     */
    public void onGuiClosed()
    {
        this.recipeBook.initTessellator();
        super.onGuiClosed();
    }

    public RecipeBookGui getRecipeBook()
    {
        return this.recipeBook;
    }
}
