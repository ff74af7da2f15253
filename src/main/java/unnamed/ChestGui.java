/*
 * Renders a chest-style screen whose height follows the chest inventory's size. The constructor
 * turns the slot count into whole rows of nine and sets ySize from it. The background layer then
 * crops one shared texture to that number of rows. drawScreen layers the dimmed backdrop, the
 * superclass content and the hovered slot tooltip.
 */
package unnamed;

public class ChestGui extends AbstractContainerScreen {
   private static final NamespacedId backgroundTexture = new NamespacedId("textures/gui/container/generic_54.png");
   private final ItemInventory playerInventory;
   public final ItemInventory chestInventory;
   private final int rowCount;

   public ChestGui(ClientPlayer player, ItemInventory playerInventory, ItemInventory chestInventory) {
      super(new ContainerChest(playerInventory, chestInventory, player));
      this.playerInventory = playerInventory;
      this.chestInventory = chestInventory;
      this.allowUserInput = false;
      int baseHeight = 114;
      // Any slots beyond a multiple of nine are dropped here. For example, 27 slots give 3 rows
      // and a height of 114 + 54 = 168.
      this.rowCount = chestInventory.getSizeInventory() / 9;
      this.ySize = baseHeight + this.rowCount * 18;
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
      this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(backgroundTexture);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      // The first slice covers the 17-pixel header plus 18 pixels per chest row, so the texture's
      // unused lower chest rows are skipped.
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.rowCount * 18 + 17);
      // The 96-pixel player inventory section starts at texture row 126 and is drawn directly
      // below the cropped chest rows. This keeps the two parts joined for any row count.
      this.drawTexturedModalRect(left, top + this.rowCount * 18 + 17, 0, 126, this.xSize, 96);
   }
}
