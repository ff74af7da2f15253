/*
 * Debug report entry that shows AllocationTracker's allocation rate in whole megabytes per second;
 * call only returns getInfo.
 */
package unnamed;

class AllocationRateSection implements ReportDetail {
   final GameClient report;

   AllocationRateSection(GameClient read) {
      report = read;
   }

   /**
    * Divides by 1024 twice with integer truncation: 3145727 gives "2 MB/s".
    */
   public String getInfo() {
      return AllocationTracker.getAllocationRate() / 1024L / 1024L + " MB/s";
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
