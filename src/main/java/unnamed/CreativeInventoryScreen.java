/*
 * Runs the creative-mode window on top of InventoryScreen and a CreativeContainer. selectTab
 * rebuilds the container's item list from the item registry, filtered by the search text on the
 * search tab, and resets the scroll. The mouse wheel and the scrollbar knob share currentScroll,
 * from 0 to 1, which is handed to the container's scrollTo. slotClick splits clicks three ways:
 * outside the window, on the shared 45-cell grid, and on hotbar slots, which go through normal
 * container logic and are then sent on. The selected tab is static, so reopening the screen
 * returns to it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Locale;

import org.lwjgl.input.Keyboard;

/**
 * The creative inventory: a row of tabs, each listing the items of its creative tab (the search
 * tab lists every item whose name holds the typed text) in a scrolling grid of five rows, and the
 * player's hotbar. Items are taken from the grid without limit (a full stack with the left button,
 * one with the right); what lands in the hotbar is sent to the server, what is dropped outside the
 * window is thrown, and what is put back on the grid is deleted.
 */
public class CreativeInventoryScreen extends InventoryScreen {
   /** The 45 cells of the grid; CreativeContainer fills them from its item list as it scrolls. */
   public static final ItemInventory inventory = new BasicInventory("tmp", true, 45);
   private static final NamespacedId TABS_TEXTURE = new NamespacedId("textures/gui/container/creative_inventory/tabs.png");
   private static final NamespacedId ITEMS_TEXTURE = new NamespacedId("textures/gui/container/creative_inventory/tab_items.png");
   private static final CreativeTabs[] TABS = {
      CreativeTabs.BUILDING_BLOCKS, CreativeTabs.DECORATIONS, CreativeTabs.REDSTONE, CreativeTabs.TRANSPORTATION,
      CreativeTabs.MISC, CreativeTabs.SEARCH, CreativeTabs.FOOD, CreativeTabs.TOOLS, CreativeTabs.COMBAT,
      CreativeTabs.BREWING, CreativeTabs.MATERIALS
   };
   /**
    * Static so it outlives the screen; initGui reselects it, which also refills the grid for the
    * new window.
    */
   private static int selectedTab;
   private final CreativeContainer grid;
   private TextInputBox searchField;
   /**
    * Scroll position from 0 (top) to 1 (bottom), kept here so the wheel and the drawn knob agree.
    */
   private float currentScroll;

   public CreativeInventoryScreen(EntityPlayer2 player) {
      this(new CreativeContainer(player));
   }

   private CreativeInventoryScreen(CreativeContainer grid) {
      super(grid);
      this.grid = grid;
      // 195 by 136 pixels; drawGuiContainerBackgroundLayer copies exactly this area from the
      // top-left of the items texture.
      this.xSize = 195;
      this.ySize = 136;
   }

   @Override
   public void initGui() {
      super.initGui();
      // Recomputes the left edge from this screen's width and xSize so the window sits centred.
      this.guiLeft = (this.width - this.xSize) / 2;
      this.hideBackground = false;
      // Held keys repeat while typing in the search box; onGuiClosed turns repeat off again.
      Keyboard.enableRepeatEvents(true);
      // The search box has to exist before selectTab runs, since selectTab sets its visibility and
      // focus and reads its text.
      this.searchField = new TextInputBox(this.minecraft, 0, this.fontRenderer, this.guiLeft + 82, this.guiTop + 6, 80, this.fontRenderer.fontHeight);
      this.searchField.setMaxLengthTruncating(50);
      this.searchField.setDrawingBackground(false);
      this.searchField.setEnabledColorRaw(16777215);
      // Reapplies the remembered tab, which also fills the grid and scrolls it to the top.
      this.selectTab(selectedTab);
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      Keyboard.enableRepeatEvents(false);
   }

   /** Lists the tab's items in the grid, from the top. */
   private void selectTab(int index) {
      selectedTab = index;
      CreativeTabs tab = TABS[index];
      // The list is rebuilt from scratch on every call, including after each accepted keystroke in
      // the search box.
      this.grid.items.clear();
      boolean search = tab == CreativeTabs.SEARCH;
      this.searchField.setVisible(search);
      // On the search tab the box is shown and cannot lose focus, so all typing reaches it; other
      // tabs hide it and let it lose focus.
      this.searchField.setCanLoseFocus(!search);
      this.searchField.setFocused(search);
      FilledList<ItemStack2> all = FilledList.create();
      // Registry entries that are not BaseItem instances are skipped. The search tab collects from
      // ALL, so every item listed in some tab can match.
      for (Iterator<?> it = BaseItem.REGISTRY.iterator(); it.hasNext(); ) {
         Object item = it.next();
         if (item instanceof BaseItem) {
            ((BaseItem) item).getSubItems(search ? CreativeTabs.ALL : tab, all);
         }
      }
      // Off the search tab the filter is empty and every stack is kept. Otherwise a stack is kept
      // when its lowercased display name contains the lowercased text; Locale.ROOT keeps the match
      // the same whatever the user's locale.
      String filter = search ? this.searchField.getText().toLowerCase(Locale.ROOT) : "";
      for (ItemStack2 stack : all) {
         if (filter.isEmpty() || stack.getDisplayName().toLowerCase(Locale.ROOT).contains(filter)) {
            this.grid.items.add(stack);
         }
      }
      // Back to the top, so a shorter list is never shown scrolled past its end.
      this.currentScroll = 0.0F;
      this.grid.scrollTo(0.0F);
   }

   @Override
   protected void slotClick(InventorySlot slot, int slotId, int mouseButton, InventoryClickType type) {
      InventoryPlayer playerInventory = this.minecraft.player.playerInventory;
      ItemStack2 held = playerInventory.getItemStack();
      if (slot == null) {
         // Outside the window: the held stack (or one item of it) is thrown.
         if (!held.isEmpty()) {
            // Left button (0) throws the whole held stack and empties the cursor. Other buttons
            // throw a one-item stack split off from it, and the held stack stays on the cursor.
            if (mouseButton == 0) {
               this.minecraft.playerController.dropCreativeItem(held);
               playerInventory.setItemStack(ItemStack2.EMPTY);
            } else {
               this.minecraft.playerController.dropCreativeItem(held.split(1));
            }
         }
         return;
      }
      // Clicks here never change the grid: items taken are copies, and anything put back is
      // discarded.
      if (slot.inventory == inventory) {
         ItemStack2 stack = slot.getSlotStack();
         // Throw key over a cell: button 0 throws one item, any other button a full stack (64 for
         // a max stack size of 64); the cell itself is left as it was.
         if (type == InventoryClickType.THROW) {
            if (!stack.isEmpty()) {
               ItemStack2 thrown = stack.copy();
               thrown.setCount(mouseButton == 0 ? 1 : thrown.getMaxStackSize());
               this.minecraft.playerController.dropCreativeItem(thrown);
            }
         } else if (!held.isEmpty()) {
            // Putting something back on the grid deletes it.
            playerInventory.setItemStack(ItemStack2.EMPTY);
         } else if (!stack.isEmpty()) {
            ItemStack2 taken = stack.copy();
            // Right button (1) takes one item; any other button takes a full stack, and the copy
            // leaves the cell untouched.
            taken.setCount(mouseButton == 1 ? 1 : taken.getMaxStackSize());
            playerInventory.setItemStack(taken);
         }
         return;
      }
      // A hotbar slot: handled as in any container, then the slot's new content goes to the server.
      this.grid.slotClick(slotId, mouseButton, type, this.minecraft.player);
      // Hotbar slot numbers are sent shifted by 36, e.g. slot number 3 is sent as 39.
      int hotbar = slot.getSlotNumber();
      this.minecraft.playerController.sendCreativeSetSlot(slot.getSlotStack(), 36 + hotbar);
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      int wheel = MouseInput.getEventDwheel();
      if (wheel != 0 && this.grid.isScrollable()) {
         // Rows that do not fit in the five visible ones, with the list rounded up to whole rows
         // of 9: 100 items make (100 + 8) / 9 = 12 rows, so 7 are hidden. One wheel event then
         // moves the scroll by 1/7, one row, and the result is clamped to 0..1.
         int hiddenRows = (this.grid.items.size() + 9 - 1) / 9 - 5;
         // Only the sign of the wheel delta counts, so any event moves one row; a positive delta
         // lowers the value toward the top.
         this.currentScroll = MathHelper.clamp(this.currentScroll - (float) Integer.signum(wheel) / (float) hiddenRows, 0.0F, 1.0F);
         this.grid.scrollTo(this.currentScroll);
      }
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // A left click on a tab only switches tabs; it is not passed to the search box or the
      // container.
      int tab = this.tabAt(mouseX, mouseY);
      if (mouseButton == 0 && tab >= 0) {
         this.selectTab(tab);
         return;
      }
      // Otherwise the search box sees the click first, so it can take focus, and then the
      // container handles the click.
      this.searchField.mouseClicked(mouseX, mouseY, mouseButton);
      super.mouseClicked(mouseX, mouseY, mouseButton);
   }

   /** A release over a tab belongs to the tab: nothing carried is thrown. */
   @Override
   protected void mouseReleased(int mouseX, int mouseY, int state) {
      if (state == 0 && this.tabAt(mouseX, mouseY) >= 0) {
         // Ends any drag-split in progress and swallows the release, so super never sees it.
         this.isDragSplitting = false;
         return;
      }
      super.mouseReleased(mouseX, mouseY, state);
   }

   /** The tab under the mouse, or -1. */
   private int tabAt(int mouseX, int mouseY) {
      for (int i = 0; i < TABS.length; ++i) {
         // Tabs 0 to 5 sit in a row above the window, and tabs 6 and up form a row below it, again
         // starting at the left edge. Hit boxes are 28 pixels wide on a 29-pixel pitch: tab 7
         // starts at guiLeft + 7 * 29 - 174 = guiLeft + 29, at guiTop + ySize.
         int x = this.guiLeft + i * 29 - (i >= 6 ? 6 * 29 : 0);
         int y = i >= 6 ? this.guiTop + this.ySize : this.guiTop - 28;
         if (mouseX >= x && mouseX < x + 28 && mouseY >= y && mouseY < y + 28) {
            return i;
         }
      }
      return -1;
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      // While the search tab is selected, every key but Escape goes to the search box, so keys
      // that would otherwise act on the inventory type text instead; Escape still reaches super.
      if (TABS[selectedTab] == CreativeTabs.SEARCH && keyCode != Keyboard.KEY_ESCAPE) {
         if (this.searchField.textboxKeyTyped(typedChar, keyCode)) {
            // Reselecting the same tab refilters from the new text and scrolls back to the top.
            this.selectTab(selectedTab);
         }
         return;
      }
      super.keyTyped(typedChar, keyCode);
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      this.searchField.initTessellator();
   }

   /** Creative mode only: otherwise the survival inventory takes over. */
   @Override
   public void tick() {
      if (!this.minecraft.playerController.isCreative()) {
         this.minecraft.displayGuiScreen(new InventoryRecipeScreen(this.minecraft.player));
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Uses the same hit boxes as tabAt to show the hovered tab's translated name as a tooltip.
      for (int i = 0; i < TABS.length; ++i) {
         int x = this.guiLeft + i * 29 - (i >= 6 ? 6 * 29 : 0);
         int y = i >= 6 ? this.guiTop + this.ySize : this.guiTop - 28;
         if (mouseX >= x && mouseX < x + 28 && mouseY >= y && mouseY < y + 28) {
            this.drawHoveringText(LanguageHelper.formatMessage(TABS[i].getTranslationKey()), mouseX, mouseY);
         }
      }
      this.drawHoveredTooltip(mouseX, mouseY);
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      GlStateManager.disableBlend();
      this.fontRenderer.drawString(LanguageHelper.formatMessage(TABS[selectedTab].getTranslationKey()), 8, 6, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      RenderHelper.enableGUIStandardItemLighting();
      this.minecraft.getTextureManager().bindTexture(ITEMS_TEXTURE);
      this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
      this.searchField.drawTextBox();
      // The scrollbar knob, at the scroll position along the 112-pixel track.
      this.minecraft.getTextureManager().bindTexture(TABS_TEXTURE);
      // The knob moves 95 pixels over the whole scroll range: at currentScroll 0.5 it sits 18 + 47
      // = 65 pixels below the window top.
      int knobTop = this.guiTop + 18 + (int) (95.0F * this.currentScroll);
      // The texture column shifts 12 pixels to the second knob image when the list fits without
      // scrolling.
      this.drawTexturedModalRect(this.guiLeft + 175, knobTop, 232 + (this.grid.isScrollable() ? 0 : 12), 0, 12, 15);
      // All tabs are drawn in the background layer, below the slots and the foreground text.
      for (int i = 0; i < TABS.length; ++i) {
         this.drawTab(i);
      }
   }

   private void drawTab(int index) {
      boolean top = index < 6;
      int x = this.guiLeft + index * 29 - (top ? 0 : 6 * 29);
      int y = top ? this.guiTop - 28 : this.guiTop + this.ySize - 4;
      // Texture u steps 28 pixels per column, and v is 0 for the top row or 64 for the bottom,
      // plus 32 when selected. A selected tab 7 uses u = (7 % 6) * 28 = 28 and v = 64 + 32 = 96.
      int u = (index % 6) * 28;
      int v = (top ? 0 : 64) + (index == selectedTab ? 32 : 0);
      GlStateManager.disableLighting();
      this.minecraft.getTextureManager().bindTexture(TABS_TEXTURE);
      this.drawTexturedModalRect(x, y, u, v, 28, 32);
      // Lifts the icon above the tab background; both z levels are set back to 0 at the end so
      // later drawing is not lifted too.
      this.zLevel = 100.0F;
      this.itemRenderer.zLevel = 100.0F;
      GlStateManager.enableLighting();
      GlStateManager.enableRescaleNormal();
      ItemStack2 icon = TABS[index].getIconItemStack();
      // Icons are inset 6 pixels from the left, and 9 down on top tabs or 7 on bottom ones.
      this.itemRenderer.renderItemAndEffectIntoGUI(this.minecraft.player, icon, x + 6, y + (top ? 9 : 7));
      this.itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, icon, x + 6, y + (top ? 9 : 7), null);
      GlStateManager.disableLighting();
      this.itemRenderer.zLevel = 0.0F;
      this.zLevel = 0.0F;
   }
}
