/*
 * Option named after a screen, with no values; its label and tooltip are looked up under keys
 * formed from screen. plus the name.
 */
package unnamed;

public class ScreenOption extends GameOption2 {
   public ScreenOption(String name) {
      super(name, null, null, new String[0], null, null);
   }

   @Override
   public String getDisplayName() {
      return I18n.translate("screen." + this.getName(), this.getName());
   }

   @Override
   public String getTooltip() {
      return I18n.translate("screen." + this.getName() + ".comment", null);
   }
}
