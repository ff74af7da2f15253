package unnamed;

/**
 * Dispenser screen, centred on the window, with the container title and player inventory label.
 */
public class DispenserGui extends AbstractContainerScreen
{
    /** The background texture for the dispenser GUI. */
    private static final NamespacedId TEXTURE = new NamespacedId("textures/gui/container/dispenser.png");

    /** The player inventory bound to this GUI. */
    private final InventoryPlayer playerInventory;

    /** The inventory dispenser attached to this GUI. */
    public ItemInventory dispenser;

    public DispenserGui(InventoryPlayer playerInv, ItemInventory dispenserInv)
    {
        super(new ContainerDispenser(playerInv, dispenserInv));
        this.playerInventory = playerInv;
        this.dispenser = dispenserInv;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.drawHoveredTooltip(mouseX, mouseY);
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items)
     */
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        String s = this.dispenser.getChatName().getUnformattedText();
        // Centres the title. Example: xSize 176 and a text width of 60 give x = 88 - 30 = 58.
        this.fontRenderer.drawString(s, this.xSize / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        // Example: ySize 166 puts this label at y = 72.
        this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    /**
     * Draws the background layer of this container (behind the items).
     */
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        // Centres the panel. Example: width 480 and xSize 176 give i = 152.
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);
    }
}
