/*
 * A report entry that reads the silent mode from silentModeManager and shows "Yes" when it is
 * active, otherwise "No (Silent Mode)".
 */
package unnamed;

class SilentModeSection implements ReportDetail {
   final GameClient report;

   SilentModeSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return report.silentModeManager.getSilentMode().isActive() ? "Yes" : "No (Silent Mode)";
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
