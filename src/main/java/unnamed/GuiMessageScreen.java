/*
 * Shows two centred lines of text over a vertical gradient with a single cancel button. Pressing
 * any button closes the screen by displaying no screen.
 */
package unnamed;

public class GuiMessageScreen extends BaseScreen {
   private final String line1;
   private final String line2;

   public GuiMessageScreen(String line1, String line2) {
      this.line1 = line1;
      this.line2 = line2;
   }

   @Override
   public void initGui() {
      super.initGui();
      this.buttonList.add(new ButtonWidget(0, this.width / 2 - 100, 140, LanguageHelper.formatMessage("gui.cancel")));
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawGradientRect(0, 0, this.width, this.height, -12574688, -11530224);
      this.drawCenteredString(this.fontRenderer, this.line1, this.width / 2, 90, 16777215);
      this.drawCenteredString(this.fontRenderer, this.line2, this.width / 2, 110, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   /**
    * The empty override skips the base class's key handling, so typing has no effect on this
    * screen.
    */
   @Override
   protected void keyTyped(char typedChar, int keyCode) {
   }

   @Override
   public void actionPerformed(ButtonWidget button) {
      this.minecraft.displayGuiScreen((BaseScreen)null);
   }
}
