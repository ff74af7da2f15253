/*
 * Gives the beacon screen a button that shows one potion effect's status icon and a tooltip naming
 * the effect.
 */
package unnamed;

class EffectButton extends ToggleIconButton {
   final Potion2 effect;
   final int amplifier;
   final BeaconGui gui;

   public EffectButton(BeaconGui gui, int id, int x, int y, Potion2 effect, int amplifier) {
      // The icon sheet has eight 18-pixel cells per row, starting at v = 198. For example, index
      // 10 maps to u = 36 and v = 216.
      super(id, x, y, AbstractContainerScreen.BACKGROUND_LOCATION, effect.getStatusIconIndex() % 8 * 18, 198 + effect.getStatusIconIndex() / 8 * 18);
      this.gui = gui;
      this.effect = effect;
      this.amplifier = amplifier;
   }

   @Override
   public void drawButtonForegroundLayer(int mouseX, int mouseY) {
      StringBuilder text = new StringBuilder(LanguageHelper.formatMessage(this.effect.getName()));
      // The " II" suffix is added for amplifier 3 and above, but never for regeneration.
      if (this.amplifier >= 3 && this.effect != Potion.REGENERATION) {
         text.append(" II");
      }

      this.gui.drawHoveringText(text.toString(), mouseX, mouseY);
   }
}
