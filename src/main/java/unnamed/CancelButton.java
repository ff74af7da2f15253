/*
 * Gives the beacon screen a cancel button that uses the beacon texture icon at (112, 220) and
 * shows a localized "cancel" tooltip on hover.
 */
package unnamed;

class CancelButton extends ToggleIconButton {
   final BeaconGui gui;

   public CancelButton(BeaconGui gui, int id, int x, int y) {
      super(id, x, y, BeaconGui.backgroundTexture, 112, 220);
      this.gui = gui;
   }

   @Override
   public void drawButtonForegroundLayer(int mouseX, int mouseY) {
      this.gui.drawHoveringText(LanguageHelper.formatMessage("gui.cancel"), mouseX, mouseY);
   }
}
