/*
 * Shows and edits a beacon through its fields: field 0 is read as the pyramid level, and fields 1
 * and 2 as the primary and secondary effect ids. initGui adds Done and Cancel. The first
 * updateScreen that sees a level of 0 or more adds the effect buttons, and every call sets which
 * buttons are enabled and toggled. Clicking an effect writes its id into field 1 or 2 and rebuilds
 * the buttons; Done sends both ids over the connection and closes the window.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Beacon window: the payment slot, one button per effect of each pyramid tier (usable up to the
 * beacon's level), the secondary effect (level II of the primary, or regeneration) from the fourth
 * tier, and Done, which sends the chosen effects, and Cancel.
 */
public class BeaconGui extends AbstractContainerScreen {
   public static final NamespacedId backgroundTexture = new NamespacedId("textures/gui/container/beacon.png");
   /**
    * Negative so that they never match an effect button id, which is tier << 8 | effect id and so
    * always 0 or more.
    */
   private static final int DONE = -1;
   private static final int CANCEL = -2;
   private final ItemInventory beacon;
   private DoneButton doneButton;
   /**
    * True from initGui until updateScreen has added the effect buttons.
    */
   private boolean buttonsNotDrawn;

   public BeaconGui(InventoryPlayer playerInventory, ItemInventory beacon) {
      super(new BeaconContainer(playerInventory, beacon));
      this.beacon = beacon;
      this.xSize = 230;
      this.ySize = 219;
   }

   @Override
   public void initGui() {
      super.initGui();
      this.doneButton = this.addButton(new DoneButton(this, DONE, this.guiLeft + 164, this.guiTop + 107));
      this.buttonList.add(new CancelButton(this, CANCEL, this.guiLeft + 190, this.guiTop + 107));
      this.buttonsNotDrawn = true;
      this.doneButton.enabled = false;
   }

   /** Adds the effect buttons once the beacon's level is known, then keeps their states current. */
   @Override
   public void updateScreen() {
      super.updateScreen();
      int levels = this.beacon.getField(0);
      Potion2 primary = Potion2.getById(this.beacon.getField(1));
      Potion2 secondary = Potion2.getById(this.beacon.getField(2));
      if (this.buttonsNotDrawn && levels >= 0) {
         this.buttonsNotDrawn = false;
         for (int tier = 0; tier <= 2; ++tier) {
            Potion2[] effects = BeaconTileEntity.EFFECT_GROUPS[tier];
            // A row of n buttons, each 22 wide with gaps of 2, is centred on x 76: two effects
            // give a width of 46 and buttons at 53 and 77.
            int width = effects.length * 22 + (effects.length - 1) * 2;
            for (int j = 0; j < effects.length; ++j) {
               Potion2 effect = effects[j];
               // The id packs the tier above the low 8 bits: tier 1 with effect id 5 gives 261,
               // which reads back as 261 >> 8 = 1 and 261 & 255 = 5.
               EffectButton button = new EffectButton(this, tier << 8 | Potion2.getIdFromPotion(effect), this.guiLeft + 76 + j * 24 - width / 2, this.guiTop + 22 + tier * 25, effect, tier);
               this.buttonList.add(button);
            }
         }
         Potion2[] last = BeaconTileEntity.EFFECT_GROUPS[3];
         // One position more than the fourth tier has, kept for the primary's level II button,
         // which takes the last place.
         int count = last.length + 1;
         int width = count * 22 + (count - 1) * 2;
         for (int j = 0; j < last.length; ++j) {
            Potion2 effect = last[j];
            this.buttonList.add(new EffectButton(this, 3 << 8 | Potion2.getIdFromPotion(effect), this.guiLeft + 167 + j * 24 - width / 2, this.guiTop + 47, effect, 3));
         }
         if (primary != null) {
            // Level II of the primary effect is offered beside the fourth tier's effects.
            this.buttonList.add(new EffectButton(this, 3 << 8 | Potion2.getIdFromPotion(primary), this.guiLeft + 167 + (count - 1) * 24 - width / 2, this.guiTop + 47, primary, 3));
         }
      }
      for (ButtonWidget button : this.buttonList) {
         if (button instanceof EffectButton) {
            EffectButton effectButton = (EffectButton) button;
            int tier = button.id >> 8;
            if (tier < 3) {
               // Tier t needs a level above t, so level 1 opens tier 0 only and level 3 opens all
               // three tiers.
               effectButton.enabled = tier < levels;
               effectButton.setToggled(effectButton.effect == primary);
            } else {
               // The secondary row needs level 4 and a primary that is already chosen.
               effectButton.enabled = levels >= 4 && primary != null;
               effectButton.setToggled(effectButton.effect == secondary);
            }
         }
      }
      // Done needs a payment in slot 0 and a chosen primary effect.
      this.doneButton.enabled = this.container.getSlot(0).hasItem() && primary != null;
   }

   @Override
   protected void actionPerformed(ButtonWidget button) {
      if (button.id == CANCEL) {
         this.minecraft.player.closeScreen();
      } else if (button.id == DONE) {
         // The payload is two ints, the primary id and then the secondary id, taken straight from
         // fields 1 and 2.
         ByteBuf buf = Unpooled.buffer();
         buf.writeInt(this.beacon.getField(1));
         buf.writeInt(this.beacon.getField(2));
         this.minecraft.getConnection().sendPacket(new CustomPayloadPacket("MC|Beacon", buf));
         this.minecraft.player.closeScreen();
      } else if (button instanceof EffectButton) {
         EffectButton effectButton = (EffectButton) button;
         // Clicking the effect that is already chosen changes nothing.
         if (effectButton.isToggled()) {
            return;
         }
         int effectId = button.id & 255;
         if (button.id >> 8 < 3) {
            this.beacon.setField(1, effectId);
         } else {
            this.beacon.setField(2, effectId);
         }
         // The primary's level II button follows the primary, so the buttons are laid out again.
         this.buttonList.clear();
         // initGui sets buttonsNotDrawn again, so this updateScreen call adds the effect buttons
         // at once rather than on the next tick.
         this.initGui();
         this.updateScreen();
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      // The tooltip is drawn last so that it sits over the slots and the buttons.
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.drawHoveredTooltip(mouseX, mouseY);
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      RenderHelper.disableStandardItemLighting();
      this.drawCenteredString(this.fontRenderer, LanguageHelper.formatMessage("tile.beacon.primary"), 62, 10, 14737632);
      this.drawCenteredString(this.fontRenderer, LanguageHelper.formatMessage("tile.beacon.secondary"), 169, 10, 14737632);
      for (ButtonWidget button : this.buttonList) {
         // Only the first hovered button draws its foreground, and it is given mouse coordinates
         // relative to the window's corner.
         if (button.isHovered()) {
            button.drawButtonForegroundLayer(mouseX - this.guiLeft, mouseY - this.guiTop);
            break;
         }
      }
      RenderHelper.enableGUIStandardItemLighting();
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(backgroundTexture);
      this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
      // The accepted payment items, drawn faintly under the payment slot.
      this.itemRenderer.zLevel = 100.0F;
      // The item icons sit 22 apart starting at x 42: 42, 64, 86 and 108.
      this.itemRenderer.renderItemIntoGUI(new ItemStack2(Items.EMERALD), this.guiLeft + 42, this.guiTop + 109);
      this.itemRenderer.renderItemIntoGUI(new ItemStack2(Items.DIAMOND), this.guiLeft + 42 + 22, this.guiTop + 109);
      this.itemRenderer.renderItemIntoGUI(new ItemStack2(Items.GOLD_INGOT), this.guiLeft + 42 + 44, this.guiTop + 109);
      this.itemRenderer.renderItemIntoGUI(new ItemStack2(Items.IRON_INGOT), this.guiLeft + 42 + 66, this.guiTop + 109);
      this.itemRenderer.zLevel = 0.0F;
   }
}
