/*
 * Draws the furnace container window. drawScreen puts the dimmed background down first, then the
 * superclass's drawing, then the tooltip of the hovered slot, so the tooltip ends up on top. The
 * background layer reads the furnace's progress fields on every frame and turns them into pixel
 * lengths through scale.
 */
package unnamed;

/**
 * Furnace window: the input, fuel and result slots, the flame that shrinks as the fuel burns down
 * and the arrow that fills as the item cooks.
 */
public class FurnaceScreen extends AbstractContainerScreen {
   private static final NamespacedId backgroundTexture = new NamespacedId("textures/gui/container/furnace.png");
   private final InventoryPlayer playerInventory;
   private final ItemInventory furnace;

   public FurnaceScreen(InventoryPlayer playerInventory, ItemInventory furnace) {
      super(new ContainerFurnace(playerInventory, furnace));
      this.playerInventory = playerInventory;
      this.furnace = furnace;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.drawHoveredTooltip(mouseX, mouseY);
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      String title = this.furnace.getChatName().getUnformattedText();
      // Centred: half the panel width minus half the title's width.
      this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
      // The inventory label sits 94 pixels above the panel's bottom edge (96 up, then 2 down).
      this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(backgroundTexture);
      int left = this.guiLeft;
      int top = this.guiTop;
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
      // Field 0 is the burn time left, 1 the burn time of the fuel item, 2 and 3 the cook time
      // so far and in total.
      if (this.furnace.getField(0) > 0) {
         // Burn time 800 of a 1600 fuel gives 800 * 13 / 1600 = 6, drawn from y 36 + 12 - 6 = 42
         // and 7 tall; the source also starts 12 - flame down, so the flame shrinks from the top.
         // A fuel total of 0 is taken as 200.
         int flame = this.scale(this.furnace.getField(0), this.furnace.getField(1) == 0 ? 200 : this.furnace.getField(1), 13);
         this.drawTexturedModalRect(left + 56, top + 36 + 12 - flame, 176, 12 - flame, 14, flame + 1);
      }
      int arrow = this.scale(this.furnace.getField(2), this.furnace.getField(3), 24);
      // Cook time 100 of 200 gives 12, drawn 13 wide; the + 1 leaves one column showing even at
      // zero progress.
      this.drawTexturedModalRect(left + 79, top + 34, 176, 14, arrow + 1, 16);
   }

   /** value / total of the given number of pixels; 0 when total is 0. */
   private int scale(int value, int total, int pixels) {
      // Integer division rounds down, so the bar only reaches its full length when value equals
      // total.
      return total != 0 && value != 0 ? value * pixels / total : 0;
   }
}
