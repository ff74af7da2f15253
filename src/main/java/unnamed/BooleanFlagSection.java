/*
 * A report entry that shows "Yes" or "No" from the client's enabledFlag, read again on each call.
 */
package unnamed;

class BooleanFlagSection implements ReportDetail {
   final GameClient report;

   BooleanFlagSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return report.enabledFlag ? "Yes" : "No";
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
