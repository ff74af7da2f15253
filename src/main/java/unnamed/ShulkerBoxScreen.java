/*
 * Shulker box screen built on ContainerChest that shows the box contents above the player's
 * inventory. The constructor adds one to ySize, and that height is used for both the centred
 * background and the lower title position.
 */
package unnamed;

public class ShulkerBoxScreen extends AbstractContainerScreen {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/gui/container/shulker_box.png");
    public final ItemInventory chestInventory;
    private final InventoryPlayer shulkerInventory;

    public ShulkerBoxScreen(ClientPlayer player, InventoryPlayer shulkerInventory, ItemInventory chestInventory) {
        super(new ContainerChest(shulkerInventory, chestInventory, player));
        this.shulkerInventory = shulkerInventory;
        this.chestInventory = chestInventory;
        ++this.ySize;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.drawHoveredTooltip(mouseX, mouseY);
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.chestInventory.getChatName().getUnformattedText(), 8, 6, 4210752);
        // With ySize raised by one, this title is drawn one pixel lower than it would be at the
        // unmodified height.
        this.fontRenderer.drawString(this.shulkerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        // The panel is centred on screen: a width of 400 with an xSize of 176 gives x 112.
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);
    }
}
