/*
 * Gives the beacon screen a confirm button that uses the beacon texture icon at (90, 220) and
 * shows a localized "done" tooltip on hover.
 */
package unnamed;

class DoneButton extends ToggleIconButton {
   final BeaconGui gui;

   public DoneButton(BeaconGui gui, int id, int x, int y) {
      super(id, x, y, BeaconGui.backgroundTexture, 90, 220);
      this.gui = gui;
   }

   @Override
   public void drawButtonForegroundLayer(int mouseX, int mouseY) {
      this.gui.drawHoveringText(LanguageHelper.formatMessage("gui.done"), mouseX, mouseY);
   }
}
