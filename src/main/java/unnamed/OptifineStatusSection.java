/*
 * A report entry that shows "No" when Config.isEnabled is false, and otherwise "Yes" followed by
 * the I18n locale code in parentheses.
 */
package unnamed;

class OptifineStatusSection implements ReportDetail {
   final GameClient report;

   OptifineStatusSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return Config.isEnabled() ? "Yes (" + I18n.getLocaleCode() + ')' : "No";
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
