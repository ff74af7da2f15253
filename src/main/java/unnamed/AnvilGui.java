/*
 * Client screen for the anvil, which builds its own AnvilMenu and reads from it. Each tick,
 * updateInput resets the name field when slot 0 holds a different stack object. Each edit the
 * field accepts is sent in an MC|ItemName custom payload. The foreground draws the cost that the
 * server reports through progress bar 0. initGui creates the field that the other methods use and
 * turns on key repeat, which onGuiClosed turns off again.
 */
package unnamed;

import dev.xdark.feder.NetUtil;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import org.lwjgl.input.Keyboard;

/**
 * Anvil window: two input slots and the result, which the server fills; a field to rename the
 * first item (each change is sent to the server) and the level cost the server reports, red when
 * the player cannot pay it.
 */
public class AnvilGui extends AbstractContainerScreen {
   private static final NamespacedId backgroundTexture = new NamespacedId("textures/gui/container/anvil.png");
   private final InventoryPlayer playerInventory;
   private final AnvilMenu menu;
   private TextInputBox nameField;
   /**
    * Compared by reference, so only a different stack object in slot 0 counts as a change.
    */
   private ItemStack2 lastInput = ItemStack2.EMPTY;

   public AnvilGui(GameClient client, ClientPlayer player, InventoryPlayer playerInventory, World2 world) {
      // Only the inventory is used. The client, player and world arguments are ignored.
      this(playerInventory, new AnvilMenu(playerInventory));
   }

   private AnvilGui(InventoryPlayer playerInventory, AnvilMenu menu) {
      super(menu);
      this.playerInventory = playerInventory;
      this.menu = menu;
   }

   @Override
   public void initGui() {
      super.initGui();
      Keyboard.enableRepeatEvents(true);
      // A new field is made on every initGui, which is why lastInput is reset just after, letting
      // updateInput refill it from the current item.
      this.nameField = new TextInputBox(this.minecraft, 0, this.fontRenderer, this.guiLeft + 62, this.guiTop + 24, 103, 12);
      this.nameField.setEnabledColorRaw(-1);
      this.nameField.setDrawingBackground(false);
      // Names are capped at 35 characters.
      this.nameField.setMaxLengthTruncating(35);
      this.lastInput = ItemStack2.EMPTY;
      this.updateInput();
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      Keyboard.enableRepeatEvents(false);
   }

   /** When the first slot changes, the field shows the new item's name and is usable only with an item. */
   private void updateInput() {
      ItemStack2 input = this.menu.getSlot(0).getSlotStack();
      if (input != this.lastInput) {
         this.lastInput = input;
         this.nameField.setText(input.isEmpty() ? "" : input.getDisplayName());
         this.nameField.setEnabled(!input.isEmpty());
         this.nameField.setFocused(!input.isEmpty());
      }
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      this.updateInput();
      this.nameField.initTessellator();
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      // A key the field consumes sends the current text at once, so the server sees every edit.
      // Other keys go to the screen.
      if (this.nameField.textboxKeyTyped(typedChar, keyCode)) {
         this.sendName();
      } else {
         super.keyTyped(typedChar, keyCode);
      }
   }

   private void sendName() {
      String name = this.nameField.getText();
      InventorySlot slot = this.menu.getSlot(0);
      // When the text equals the item's default name and the item has no custom name, an empty
      // name is sent instead.
      if (slot.hasItem() && !slot.getSlotStack().hasDisplayName() && name.equals(slot.getSlotStack().getDisplayName())) {
         name = "";
      }
      // The payload holds only the name, written with writeUtf8.
      ByteBuf buf = Unpooled.buffer();
      NetUtil.writeUtf8(name, buf);
      this.minecraft.getConnection().sendPacket(new CustomPayloadPacket("MC|ItemName", buf));
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
      GlStateManager.disableLighting();
      GlStateManager.disableBlend();
      this.nameField.drawTextBox();
      this.drawHoveredTooltip(mouseX, mouseY);
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      GlStateManager.disableLighting();
      GlStateManager.disableBlend();
      this.fontRenderer.drawString(LanguageHelper.formatMessage("container.repair"), 60, 6, 4210752);
      this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
      // The cost comes from progress bar 0, and a value of 0 or less draws no cost line.
      int cost = this.menu.maximumCost;
      if (cost > 0) {
         ClientPlayer player = this.minecraft.player;
         boolean creative = player.capabilities.isCreativeMode;
         String text;
         // 16736352 is the colour the class comment calls red, used for both warning cases below.
         int color = 8453920;
         // At 40 or more, a non-creative player sees the expensive text whatever the result slot
         // holds. Example: cost 45, not creative, gives the expensive text. Cost 5 at level 3, not
         // creative, with a result gives the cost text in the warning colour.
         if (cost >= 40 && !creative) {
            text = LanguageHelper.formatMessage("container.repair.expensive");
            color = 16736352;
         } else if (!this.menu.getSlot(2).hasItem()) {
            // Without a result, a cost under the limit draws nothing.
            text = null;
         } else {
            text = LanguageHelper.formatMessage("container.repair.cost", cost);
            if (player.experienceLevel < cost && !creative) {
               color = 16736352;
            }
         }
         if (text != null) {
            // Right-aligns the text so it ends 10 pixels in from the right edge. The backing box
            // reaches 2 pixels past it on each side.
            int x = this.xSize - 8 - this.fontRenderer.getStringWidth(text) - 2;
            this.drawRect(x - 2, 67, this.xSize - 8, 79, 1325400064);
            this.fontRenderer.drawStringWithShadow(text, (float) x, 69.0F, color);
         }
      }
      // Restores lighting, which was turned off at the start of this method.
      GlStateManager.enableLighting();
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(backgroundTexture);
      this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
      // The field's frame is lit while an item can be renamed.
      this.drawTexturedModalRect(this.guiLeft + 59, this.guiTop + 20, 0, this.ySize + (this.menu.getSlot(0).hasItem() ? 0 : 16), 110, 16);
      if ((this.menu.getSlot(0).hasItem() || this.menu.getSlot(1).hasItem()) && !this.menu.getSlot(2).hasItem()) {
         // A cross over the arrow: these inputs make nothing.
         this.drawTexturedModalRect(this.guiLeft + 99, this.guiTop + 45, this.xSize, 0, 28, 21);
      }
   }

   /**
    * The anvil's slots on the client: two inputs, the result (filled by the server; nothing can be
    * put into it), then the player's rows and hotbar. Progress bar 0 is the level cost.
    */
   static final class AnvilMenu extends Container {
      private final BasicInventory inputs = new BasicInventory("Repair", true, 2);
      private final BasicInventory result = new BasicInventory("Result", true, 1);
      int maximumCost;

      /**
       * Slot indexes: inputs 0 and 1, result 2, player rows 3 to 29, hotbar 30 to 38.
       */
      AnvilMenu(InventoryPlayer playerInventory) {
         this.addSlot(new InventorySlot(this.inputs, 0, 27, 47));
         this.addSlot(new InventorySlot(this.inputs, 1, 76, 47));
         this.addSlot(new InventorySlot(this.result, 0, 134, 47) {
            @Override
            public boolean isItemValid(ItemStack2 stack) {
               return false;
            }
         });
         for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
               // Player inventory indexes 9 to 35 form the three rows. For example, row 1, column
               // 0 is inventory index 18, drawn at y 102.
               this.addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
         }
         for (int col = 0; col < 9; ++col) {
            // Hotbar inventory indexes 0 to 8 sit on one row at y 142.
            this.addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 142));
         }
      }

      @Override
      public void updateProgressBar(int id, int data) {
         if (id == 0) {
            // Other progress ids are ignored.
            this.maximumCost = data;
         }
      }

      @Override
      public boolean canInteractWith(EntityPlayer2 player) {
         return true;
      }

      /** Shift-click: anvil slots go to the player's inventory, the player's items to the inputs. */
      @Override
      public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
         ItemStack2 moved = ItemStack2.EMPTY;
         InventorySlot slot = this.inventorySlots.get(index);
         if (slot != null && slot.hasItem()) {
            ItemStack2 stack = slot.getSlotStack();
            // The copy keeps the original count, so the return value and the check below can tell
            // whether anything moved.
            moved = stack.copy();
            // Anvil slots 0 to 2 merge into menu slots 3 to 38 (the end index 39 is excluded),
            // with the true flag filling from the end. Player slots merge only into the two
            // inputs.
            if (index <= 2) {
               if (!this.mergeItemStack(stack, 3, 39, true)) {
                  return ItemStack2.EMPTY;
               }
            } else if (!this.mergeItemStack(stack, 0, 2, false)) {
               return ItemStack2.EMPTY;
            }
            // mergeItemStack shrinks the slot's own stack. An emptied slot is cleared, and any
            // other slot is marked changed.
            if (stack.isEmpty()) {
               slot.putStackInSlot(ItemStack2.EMPTY);
            } else {
               slot.onSlotChanged();
            }
            // An unchanged count means nothing moved, so EMPTY is returned.
            if (stack.getCount() == moved.getCount()) {
               return ItemStack2.EMPTY;
            }
            // Runs the slot's take hook with what is left in the slot.
            slot.onTakeItem(player, stack);
         }
         return moved;
      }
   }
}
