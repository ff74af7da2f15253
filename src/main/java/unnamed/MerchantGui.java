/*
 * A container screen over ContainerMerchant for one merchant. updateScreen enables the arrows from
 * the offer count. actionPerformed moves selectedRecipe, tells the container and sends the index
 * to the server. The draw methods read the same offers again each frame and show the selected one.
 * Every path re-fetches offers from the merchant, so a null or shorter list is handled at each
 * use.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Trading window of a villager: the merchant's offers one at a time, chosen with the two arrow
 * buttons (the server is told the choice), the two payment slots and the result slot; an offer
 * that is out of stock is shown crossed out.
 */
public class MerchantGui extends AbstractContainerScreen {
   /**
    * Also holds the crossed-out overlay, read from u 212, v 0.
    */
   private static final NamespacedId backgroundTexture = new NamespacedId("textures/gui/container/villager.png");
   /**
    * Button ids, passed into ButtonWidget.
    */
   private static final int NEXT = 1;
   private static final int PREVIOUS = 2;
   private final Merchant merchant;
   private final TextComponent2 title;
   private ButtonWidget nextButton;
   private ButtonWidget previousButton;
   /**
    * The index into the merchant's offers, starting at 0. It is sent to the server on every arrow
    * press, and the draw code skips it when it is not below the offer count.
    */
   private int selectedRecipe;

   public MerchantGui(InventoryPlayer playerInventory, Merchant merchant, World2 world) {
      super(new ContainerMerchant(playerInventory, merchant, world));
      this.merchant = merchant;
      this.title = merchant.getDisplayName();
   }

   @Override
   public void initGui() {
      super.initGui();
      // This centres the window. For example, width 400 and xSize 176 give left 112, since the
      // division is integer division.
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.nextButton = this.addButton(new ButtonWidget(NEXT, left + 120 + 27, top + 24 - 1, 12, 19, ">"));
      this.previousButton = this.addButton(new ButtonWidget(PREVIOUS, left + 36 - 19, top + 24 - 1, 12, 19, "<"));
      // The arrows stay disabled until updateScreen first sees a non-null offer list.
      this.nextButton.enabled = false;
      this.previousButton.enabled = false;
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      // Offers can be null before the server sends them; the buttons then keep their last state.
      MerchantRecipeList offers = this.merchant.getOffers(this.minecraft.player);
      if (offers != null) {
         // With 3 offers, index 2 disables next and index 0 disables previous.
         this.nextButton.enabled = this.selectedRecipe < offers.size() - 1;
         this.previousButton.enabled = this.selectedRecipe > 0;
      }
   }

   @Override
   protected void actionPerformed(ButtonWidget button) {
      boolean changed = false;
      if (button == this.nextButton) {
         ++this.selectedRecipe;
         MerchantRecipeList offers = this.merchant.getOffers(this.minecraft.player);
         // The index is clamped only when offers are known; for example, 3 offers and index 3
         // becomes 2.
         if (offers != null && this.selectedRecipe >= offers.size()) {
            this.selectedRecipe = offers.size() - 1;
         }
         changed = true;
      } else if (button == this.previousButton) {
         --this.selectedRecipe;
         if (this.selectedRecipe < 0) {
            this.selectedRecipe = 0;
         }
         changed = true;
      }
      // changed means an arrow was pressed, not that the index moved, so a clamped press resends
      // the same value.
      if (changed) {
         ((ContainerMerchant) this.container).setBrewTime(this.selectedRecipe);
         ByteBuf buf = Unpooled.buffer();
         // Netty writes the index as four big-endian bytes, on channel MC|TrSel.
         buf.writeInt(this.selectedRecipe);
         this.minecraft.getConnection().sendPacket(new CustomPayloadPacket("MC|TrSel", buf));
      }
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      String name = this.title.getUnformattedText();
      // The title is centred on the window: half of xSize minus half the text width.
      this.fontRenderer.drawString(name, this.xSize / 2 - this.fontRenderer.getStringWidth(name) / 2, 6, 4210752);
      // The inventory label sits 94 pixels above the window's bottom edge.
      this.fontRenderer.drawString(LanguageHelper.formatMessage("container.inventory"), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      // Resets the tint before the background is drawn, so an earlier color does not carry over.
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(backgroundTexture);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
      MerchantRecipeList offers = this.merchant.getOffers(this.minecraft.player);
      // Guards against a null or empty list and against an index left beyond a list that shrank.
      if (offers != null && !offers.isEmpty() && this.selectedRecipe < offers.size()) {
         MerchantRecipe recipe = (MerchantRecipe) offers.get(this.selectedRecipe);
         if (recipe.isOutOfStock()) {
            // Rebinds the texture, resets the color and turns lighting off before drawing the
            // overlay on both payment areas, 28x21 each.
            this.minecraft.getTextureManager().bindTexture(backgroundTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.disableLighting();
            this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 21, 212, 0, 28, 21);
            this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 51, 212, 0, 28, 21);
         }
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The screen is dimmed first so that everything after it draws on top.
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
      MerchantRecipeList offers = this.merchant.getOffers(this.minecraft.player);
      if (offers != null && !offers.isEmpty() && this.selectedRecipe < offers.size()) {
         int left = (this.width - this.xSize) / 2;
         int top = (this.height - this.ySize) / 2;
         MerchantRecipe recipe = (MerchantRecipe) offers.get(this.selectedRecipe);
         ItemStack2 buy = recipe.getBuyItem();
         ItemStack2 secondBuy = recipe.getSecondBuyItem();
         ItemStack2 sell = recipe.getSellItem();
         GlStateManager.pushMatrix();
         RenderHelper.enableGUIStandardItemLighting();
         GlStateManager.disableLighting();
         GlStateManager.enableRescaleNormal();
         GlStateManager.enableColorMaterial();
         GlStateManager.enableLighting();
         // zLevel 100 puts the item icons in front of the window, and it is reset to 0 after the
         // three items.
         this.itemRenderer.zLevel = 100.0F;
         this.itemRenderer.renderItemAndEffectIntoGUI(this.minecraft.player, buy, left + 36, top + 24);
         this.itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, buy, left + 36, top + 24, null);
         // The second payment is optional: null or empty skips both its icon and its overlay.
         if (secondBuy != null && !secondBuy.isEmpty()) {
            this.itemRenderer.renderItemAndEffectIntoGUI(this.minecraft.player, secondBuy, left + 62, top + 24);
            this.itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, secondBuy, left + 62, top + 24, null);
         }
         this.itemRenderer.renderItemAndEffectIntoGUI(this.minecraft.player, sell, left + 120, top + 24);
         this.itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, sell, left + 120, top + 24, null);
         this.itemRenderer.zLevel = 0.0F;
         GlStateManager.disableLighting();
         // Only one tooltip is shown, chosen in this order: first payment, second payment, result,
         // then the out-of-stock note over either crossed-out area.
         if (this.isHovering(36, 24, 16, 16, mouseX, mouseY) && !buy.isEmpty()) {
            this.renderToolTip(buy, mouseX, mouseY);
         } else if (secondBuy != null && !secondBuy.isEmpty() && this.isHovering(62, 24, 16, 16, mouseX, mouseY)) {
            this.renderToolTip(secondBuy, mouseX, mouseY);
         } else if (!sell.isEmpty() && this.isHovering(120, 24, 16, 16, mouseX, mouseY)) {
            this.renderToolTip(sell, mouseX, mouseY);
         } else if (recipe.isOutOfStock() && (this.isHovering(83, 21, 28, 21, mouseX, mouseY) || this.isHovering(83, 51, 28, 21, mouseX, mouseY))) {
            this.drawHoveringText(LanguageHelper.formatMessage("merchant.deprecated"), mouseX, mouseY);
         }
         // Restores the matrix, lighting and depth state changed above, for whatever draws next.
         GlStateManager.popMatrix();
         GlStateManager.enableLighting();
         GlStateManager.enableDepth();
         RenderHelper.enableStandardItemLighting();
      }
      // This runs whether or not any offer was drawn.
      this.drawHoveredTooltip(mouseX, mouseY);
   }
}
