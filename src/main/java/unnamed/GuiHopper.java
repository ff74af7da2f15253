/*
 * Shows a ContainerHopper in one textured panel. The hopper's name is drawn at the top and the
 * player inventory's name above its slots, with the usual darkened background and hovered-item
 * tooltip.
 */
package unnamed;

public class GuiHopper extends AbstractContainerScreen {
   private static final NamespacedId guiTexture = new NamespacedId("textures/gui/container/hopper.png");
   private final ItemInventory playerInventory;
   public final ItemInventory hopperInventory;

   public GuiHopper(ClientPlayer player, InventoryPlayer playerInventory, ItemInventory hopperInventory) {
      super(new ContainerHopper(playerInventory, hopperInventory, player));
      this.playerInventory = playerInventory;
      this.hopperInventory = hopperInventory;
      this.allowUserInput = false;
      // The shorter panel height of 133 puts the player inventory label at 133 - 96 + 2 = 39
      // pixels from the panel's top.
      this.ySize = 133;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.drawHoveredTooltip(mouseX, mouseY);
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      this.fontRenderer.drawString(this.hopperInventory.getChatName().getUnformattedText(), 8, 6, 4210752);
      this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(guiTexture);
      // Integer halving centres the panel, rounding down when the leftover space is odd.
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
   }
}
