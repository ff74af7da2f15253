/*
 * Renders the brewing stand screen on top of the shared container screen. drawScreen dims the
 * world, lets the superclass draw the layers and slots, and then shows the tooltip for the hovered
 * slot. The foreground layer writes the two inventory titles. The background layer draws the panel
 * and two gauges, both read on every frame from fields of the brewing stand inventory: field 1
 * sets the fuel bar and field 0 sets the brew progress and bubble animation.
 */
package unnamed;

public class BrewingStandGui extends AbstractContainerScreen {
   private static final NamespacedId backgroundTexture = new NamespacedId("textures/gui/container/brewing_stand.png");
   /**
    * These are the pixel heights of the bubble sprite for a seven-step animation cycle. An entry
    * of 0 means nothing is drawn for that step.
    */
   private static final int[] flameHeights = new int[]{29, 24, 20, 16, 11, 6, 0};
   private final InventoryPlayer playerInventory;
   public final ItemInventory brewingStand;

   public BrewingStandGui(InventoryPlayer playerInventory, ItemInventory brewingStand) {
      super(new BrewingStandContainer(playerInventory, brewingStand));
      this.playerInventory = playerInventory;
      this.brewingStand = brewingStand;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.drawHoveredTooltip(mouseX, mouseY);
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      String title = this.brewingStand.getChatName().getUnformattedText();
      // This centres the title horizontally: x is half the panel width minus half the text width.
      this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
      this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(backgroundTexture);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
      int fuel = this.brewingStand.getField(1);
      // This rounds fuel * 18 / 20 up and clamps it to the 18-pixel bar. For example, fuel 1 gives
      // (18 + 19) / 20 = 1, fuel 10 gives 199 / 20 = 9, and fuel 20 or more gives 18.
      int fuelWidth = MathHelper.clamp((18 * fuel + 20 - 1) / 20, 0, 18);
      if (fuelWidth > 0) {
         this.drawTexturedModalRect(left + 60, top + 44, 176, 29, fuelWidth, 4);
      }

      int brewTime = this.brewingStand.getField(0);
      if (brewTime > 0) {
         // The arrow grows as brewTime falls toward 0. A value of 400 gives 0 pixels, 200 gives
         // 14, and 1 gives 28 * 0.9975 = 27 after truncation.
         int height = (int)(28.0F * (1.0F - (float)brewTime / 400.0F));
         if (height > 0) {
            this.drawTexturedModalRect(left + 97, top + 16, 176, 0, 9, height);
         }

         // Each table entry covers two consecutive brewTime values, and the table repeats every
         // 14. For example, 15 / 2 % 7 = 0 picks 29.
         height = flameHeights[brewTime / 2 % 7];
         if (height > 0) {
            // The bubbles grow upward from a fixed bottom at top + 43, so the sprite is taken from
            // the lower height rows of its 29-pixel source.
            this.drawTexturedModalRect(left + 63, top + 14 + 29 - height, 185, 29 - height, 12, height);
         }
      }

   }
}
