/*
 * Draws and drives the enchanting-table screen: a textured panel, an animated 3D book and three
 * option rows whose levels, clues and seed come from the ContainerEnchantment. updateBook runs on
 * each screen update and advances the book's open and rotation state. It keeps the previous tick's
 * values so drawGuiContainerBackgroundLayer can blend the two with partialTicks. A click on a row
 * asks the container to enchant first and sends the selection only if that succeeds. drawScreen
 * shows a tooltip for the hovered row with its clue and its lapis and level cost.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lwjgl.util.glu.Project;

public class GuiEnchantment extends AbstractContainerScreen {
   private static final NamespacedId guiTexture = new NamespacedId("textures/gui/container/enchanting_table.png");
   private static final NamespacedId bookTexture = new NamespacedId("textures/entity/enchanting_table_book.png");
   private final InventoryPlayer playerInventory;
   private final Random random = new Random();
   private final ContainerEnchantment enchantContainer;
   public int ticks;
   public float bookRotation;
   public float prevBookRotation;
   public float targetBookRotation;
   public float bookSpeed;
   public float bookOpen;
   public float prevBookOpen;
   private ItemStack2 lastStack = ItemStack2.EMPTY;
   public final Nameable tileInventory;
   private final BookModel bookModel;

   public GuiEnchantment(InventoryPlayer playerInventory, World2 world, Nameable tileInventory, BookModel bookModel) {
      super(new ContainerEnchantment(playerInventory, world));
      this.playerInventory = playerInventory;
      this.enchantContainer = (ContainerEnchantment)this.container;
      this.tileInventory = tileInventory;
      this.bookModel = bookModel;
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      this.fontRenderer.drawString(this.tileInventory.getChatName().getUnformattedText(), 12, 5, 4210752);
      this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      this.updateBook();
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int button) {
      super.mouseClicked(mouseX, mouseY, button);
      // Each option row is a 108 by 19 rectangle at left + 60 and top + 14 + 19 * slot, so with
      // top = 40 slot 2 covers y 92 to 110; the background drawing repeats the same geometry.
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;

      for(int slot = 0; slot < 3; ++slot) {
         int relX = mouseX - (left + 60);
         int relY = mouseY - (top + 14 + 19 * slot);
         // Because of the short-circuit, enchantItem runs only for a click inside the row, and the
         // selection is sent with the container's window id only when it returns true.
         if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19 && this.enchantContainer.enchantItem(this.minecraft.player, slot)) {
            this.minecraft.playerController.sendRecipeSelection(this.enchantContainer.windowId, slot);
         }
      }

   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(guiTexture);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
      // Both matrix stacks are pushed here and popped below in the same modes, so the perspective
      // and transforms set up for the book do not carry over into the option rows drawn
      // afterwards.
      GlStateManager.pushMatrix();
      GlStateManager.matrixMode(5889);
      GlStateManager.pushMatrix();
      GlStateManager.loadIdentity();
      AutoScaledResolution resolution = this.minecraft.getScaledResolution();
      // The book gets its own 320 by 240 viewport centred in the scaled screen; a scaled width of
      // 427 at scale factor 2 gives an x origin of (427 - 320) / 2 * 2 = 106 after integer
      // division.
      GlStateManager.viewport((resolution.getScaledWidth() - 320) / 2 * resolution.getScaleFactor(), (resolution.getScaledHeight() - 240) / 2 * resolution.getScaleFactor(), 320 * resolution.getScaleFactor(), 240 * resolution.getScaleFactor());
      GlStateManager.translate(-0.34F, 0.23F, 0.0F);
      Project.gluPerspective(90.0F, 1.3333334F, 9.0F, 80.0F);
      GlStateManager.matrixMode(5888);
      GlStateManager.loadIdentity();
      RenderHelper.enableStandardItemLighting();
      GlStateManager.translate(0.0F, 3.3F, -16.0F);
      GlStateManager.scale(1.0F, 1.0F, 1.0F);
      GlStateManager.scale(5.0F, 5.0F, 5.0F);
      GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(bookTexture);
      GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
      // Openness is interpolated between the last two ticks. At 0 the book is shifted by (0.2,
      // 0.1, 0.25) and turned -180 degrees about Y; at 1 the shift is zero and the turn is -90.
      float openness = this.prevBookOpen + (this.bookOpen - this.prevBookOpen) * partialTicks;
      GlStateManager.translate((1.0F - openness) * 0.2F, (1.0F - openness) * 0.1F, (1.0F - openness) * 0.25F);
      GlStateManager.rotate(-(1.0F - openness) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
      // Each page position takes the fractional part of the interpolated rotation plus 0.25 or
      // 0.75, multiplies it by 1.6, subtracts 0.3 and clamps the result to 0..1. A rotation of 0.5
      // gives 0.75 * 1.6 - 0.3 = 0.9 for the left page and 0.25 * 1.6 - 0.3 = 0.1 for the right.
      float flipLeft = this.prevBookRotation + (this.bookRotation - this.prevBookRotation) * partialTicks + 0.25F;
      float flipRight = this.prevBookRotation + (this.bookRotation - this.prevBookRotation) * partialTicks + 0.75F;
      flipLeft = (flipLeft - MathHelper.floor(flipLeft)) * 1.6F - 0.3F;
      flipRight = (flipRight - MathHelper.floor(flipRight)) * 1.6F - 0.3F;
      if (flipLeft < 0.0F) {
         flipLeft = 0.0F;
      }

      if (flipRight < 0.0F) {
         flipRight = 0.0F;
      }

      if (flipLeft > 1.0F) {
         flipLeft = 1.0F;
      }

      if (flipRight > 1.0F) {
         flipRight = 1.0F;
      }

      GlStateManager.enableRescaleNormal();
      this.bookModel.renderBody((Entity2)null, 0.0F, flipLeft, flipRight, openness, 0.0F, 0.0625F);
      GlStateManager.disableRescaleNormal();
      RenderHelper.disableStandardItemLighting();
      GlStateManager.matrixMode(5889);
      // The viewport is reset to the full display before the pops, so the option rows that follow
      // are not drawn into the book's small viewport.
      GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
      GlStateManager.popMatrix();
      GlStateManager.matrixMode(5888);
      GlStateManager.popMatrix();
      RenderHelper.disableStandardItemLighting();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      // The name generator is re-seeded from the container's seed before any row asks it for a
      // name, and names are then requested in slot order.
      EnchantNameGenerator.getInstance().setSeed(this.enchantContainer.xpSeed);
      int lapis = this.enchantContainer.getLapisAmount();

      for(int slot = 0; slot < 3; ++slot) {
         int buttonX = left + 60;
         int textX = buttonX + 20;
         this.zLevel = 0.0F;
         this.minecraft.getTextureManager().bindTexture(guiTexture);
         int level = this.enchantContainer.enchantLevels[slot];
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         // A level of 0 means the row has no option, so only the plain background is drawn, with
         // no name, glyph or level text.
         if (level == 0) {
            this.drawTexturedModalRect(buttonX, top + 14 + 19 * slot, 0, 185, 108, 19);
         } else {
            String levelText = Fmt.formatInt(level);
            // Names are wrapped into the 86 pixels not used by the level text; a level text 12
            // pixels wide leaves 74 for the name.
            int textWidth = 86 - this.fontRenderer.getStringWidth(levelText);
            String name = EnchantNameGenerator.getInstance().generateName(this.fontRenderer, textWidth);
            FontRenderer glyphFont = this.minecraft.glyphFontRenderer;
            int nameColor = 6839882;
            int levelColor;
            // A row is usable when the lapis count reaches slot + 1 and the player's experience
            // level reaches the row's level, or always in creative mode. Only usable rows react to
            // the mouse with the highlighted texture and the brighter name colour.
            if (lapis >= slot + 1 && this.minecraft.player.experienceLevel >= level || this.minecraft.player.capabilities.isCreativeMode) {
               int relX = mouseX - (left + 60);
               int relY = mouseY - (top + 14 + 19 * slot);
               if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19) {
                  this.drawTexturedModalRect(buttonX, top + 14 + 19 * slot, 0, 204, 108, 19);
                  nameColor = 16777088;
               } else {
                  this.drawTexturedModalRect(buttonX, top + 14 + 19 * slot, 0, 166, 108, 19);
               }

               this.drawTexturedModalRect(buttonX + 1, top + 15 + 19 * slot, 16 * slot, 223, 16, 16);
               glyphFont.drawSplitString(name, textX, top + 16 + 19 * slot, textWidth, nameColor);
               levelColor = 8453920;
            } else {
               this.drawTexturedModalRect(buttonX, top + 14 + 19 * slot, 0, 185, 108, 19);
               this.drawTexturedModalRect(buttonX + 1, top + 15 + 19 * slot, 16 * slot, 239, 16, 16);
               // Unusable rows draw the name in a masked, right-shifted copy of the base name
               // colour and use the glyph strip below the one for usable rows.
               glyphFont.drawSplitString(name, textX, top + 16 + 19 * slot, textWidth, (nameColor & 16711422) >> 1);
               levelColor = 4226832;
            }

            FontRenderer font = this.minecraft.fontRenderer;
            // The level text is right-aligned so it ends at textX + 86, seven pixels below the top
            // of the name.
            font.drawStringWithShadow(levelText, textX + 86 - font.getStringWidth(levelText), top + 16 + 19 * slot + 7, levelColor);
         }
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The frame uses the client timer's partialTicks, not the value passed in.
      float partial = this.minecraft.timer.partialTicks;
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partial);
      this.drawHoveredTooltip(mouseX, mouseY);
      boolean creative = this.minecraft.player.capabilities.isCreativeMode;
      int lapis = this.enchantContainer.getLapisAmount();

      for(int slot = 0; slot < 3; ++slot) {
         int level = this.enchantContainer.enchantLevels[slot];
         Enchantment enchantment = Enchantment.getById(this.enchantContainer.enchantClue[slot]);
         int clueLevel = this.enchantContainer.enchantWorldClue[slot];
         int cost = slot + 1;
         // The tooltip hit box is 17 pixels tall, two less than the click area. A row gets a
         // tooltip only with a non-zero level, a non-negative clue level and a known clue
         // enchantment.
         if (this.isHovering(60, 14 + 19 * slot, 108, 17, mouseX, mouseY) && level > 0 && clueLevel >= 0 && enchantment != null) {
            List<String> lines = new ArrayList<>();
            lines.add(String.valueOf(String.valueOf(ChatFormatting.WHITE)) + ChatFormatting.ITALIC + LanguageHelper.formatMessage("container.enchant.clue", enchantment.getFormattedName(clueLevel)));
            // Creative players see only the clue line. Other players see either the level
            // requirement they lack or both cost lines.
            if (!creative) {
               lines.add("");
               if (this.minecraft.player.experienceLevel < level) {
                  lines.add(String.valueOf(String.valueOf(ChatFormatting.RED)) + LanguageHelper.formatMessage("container.enchant.level.requirement", this.enchantContainer.enchantLevels[slot]));
               } else {
                  String text;
                  if (cost == 1) {
                     text = LanguageHelper.formatMessage("container.enchant.lapis.one");
                  } else {
                     text = LanguageHelper.formatMessage("container.enchant.lapis.many", cost);
                  }

                  // Row n + 1 costs n + 1 lapis, and the level line shows the same number, so slot
                  // 0 uses the singular messages. The lapis line turns red when the container
                  // holds fewer than the cost.
                  ChatFormatting lapisColor = lapis >= cost ? ChatFormatting.GRAY : ChatFormatting.RED;
                  lines.add(String.valueOf(String.valueOf(lapisColor)) + text);
                  if (cost == 1) {
                     text = LanguageHelper.formatMessage("container.enchant.level.one");
                  } else {
                     text = LanguageHelper.formatMessage("container.enchant.level.many", cost);
                  }

                  lines.add(String.valueOf(String.valueOf(ChatFormatting.GRAY)) + text);
               }
            }

            this.drawHoveringText(lines, mouseX, mouseY);
            // Only the first hovered row gets a tooltip.
            break;
         }
      }

   }

   public void updateBook() {
      ItemStack2 stack = this.container.getSlot(0).getSlotStack();
      // The target rotation changes only when the stack in slot 0 differs from the last one seen.
      if (!ItemStack2.areStacksEqual(stack, this.lastStack)) {
         this.lastStack = stack;

         // keep picking a new target until it is more than one unit away from the current rotation
         do {
            // Each try adds a value from -3 to 3. With rotation and target both 0, adding 2 sets
            // the target to 2 and the loop stops, while adding 0 or ±1 loops again.
            this.targetBookRotation += (float)(this.random.nextInt(4) - this.random.nextInt(4));
         } while(!(this.bookRotation > this.targetBookRotation + 1.0F) && !(this.bookRotation < this.targetBookRotation - 1.0F));
      }

      ++this.ticks;
      // The previous values are saved before any change so the renderer can blend from them.
      this.prevBookRotation = this.bookRotation;
      this.prevBookOpen = this.bookOpen;
      boolean hasLevels = false;

      for(int slot = 0; slot < 3; ++slot) {
         if (this.enchantContainer.enchantLevels[slot] != 0) {
            hasLevels = true;
            break;
         }
      }

      // The book opens by 0.2 per tick while any row has a level and closes otherwise, so after
      // the clamp a full open or close takes five ticks.
      if (hasLevels) {
         this.bookOpen += 0.2F;
      } else {
         this.bookOpen -= 0.2F;
      }

      this.bookOpen = MathHelper.clamp(this.bookOpen, 0.0F, 1.0F);
      // The speed aims at 0.4 of the remaining distance, capped at ±0.2, and bookSpeed moves 90%
      // of the way toward it each tick. With a distance of 2 and bookSpeed 0, the aim is 0.2 and
      // bookSpeed becomes 0.18.
      float speed = (this.targetBookRotation - this.bookRotation) * 0.4F;
      float maxSpeed = 0.2F;
      speed = MathHelper.clamp(speed, -0.2F, 0.2F);
      this.bookSpeed += (speed - this.bookSpeed) * 0.9F;
      this.bookRotation += this.bookSpeed;
   }
}
