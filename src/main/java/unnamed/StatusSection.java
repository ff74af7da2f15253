/*
 * A report entry that gives the toString of the status currently held by the client's
 * statusMonitor, read on each call.
 */
package unnamed;

class StatusSection implements ReportDetail {
   final GameClient report;

   StatusSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return report.statusMonitor.getStatus().toString();
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
