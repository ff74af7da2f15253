package unnamed;

class LargeHeapSection implements ReportDetail {
   final GameClient report;

   LargeHeapSection(GameClient read) {
      report = read;
   }

   /**
    * "Yes" or "No" from ClientUtil.hasLargeHeap, read on each call.
    */
   public String getInfo() {
      return ClientUtil.hasLargeHeap ? "Yes" : "No";
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
