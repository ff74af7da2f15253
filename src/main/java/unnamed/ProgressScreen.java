/*
 * Collects status from download callbacks into volatile fields, which the screen reads on each
 * frame and tick. Warnings and errors are stored with a colour prefix in the same message field,
 * so the latest callback always replaces the text shown. updateScreen closes the screen once done
 * is set, unless an error came first. It also closes it only while this is still the current
 * screen, so a screen opened in the meantime stays open.
 */
package unnamed;

/**
 * Shown while a download runs: its latest message and how far it got. The download reports from
 * its own thread; the screen closes itself on the next tick after it is done. After an error the
 * message stays until the player leaves with Escape.
 */
public class ProgressScreen extends BaseScreen implements StatusListener {
   private volatile String message = "";
   private volatile boolean failed;
   /**
    * A value of -1 means no progress has been reported yet and hides the bar.
    */
   private volatile int percent = -1;
   private volatile boolean done;

   @Override
   public void onInfo(String message) {
      this.message = message;
   }

   @Override
   public void onWarn(String message) {
      this.message = ChatFormatting.YELLOW + message;
   }

   @Override
   public void onError(String message) {
      this.message = ChatFormatting.RED + message;
      this.failed = true;
   }

   @Override
   public void onProgress(int percent) {
      this.percent = percent;
   }

   @Override
   public void onDone() {
      this.done = true;
   }

   @Override
   public void updateScreen() {
      if (this.done && !this.failed && this.minecraft.currentScreen == this) {
         this.minecraft.displayGuiScreen(null);
      }
   }

   @Override
   public boolean doesGuiPauseGame() {
      return false;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, LanguageHelper.formatMessage("resourcePack.downloading"), this.width / 2, this.height / 2 - 40, 16777215);
      this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, this.height / 2 - 20, 16777215);
      // The volatile value is read once into a local so that the bar and its label agree within
      // one frame.
      int progress = this.percent;
      if (progress >= 0) {
         // A 100-pixel bar under the text.
         int left = this.width / 2 - 50;
         int top = this.height / 2;
         this.drawRect(left, top, left + 100, top + 2, -8355712);
         // The fill is one pixel per percent, capped at 100, so a report of 150 still only fills
         // the bar.
         this.drawRect(left, top, left + Math.min(100, progress), top + 2, -8323200);
         this.drawCenteredString(this.fontRenderer, progress + "%", this.width / 2, top + 6, 16777215);
      }
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
