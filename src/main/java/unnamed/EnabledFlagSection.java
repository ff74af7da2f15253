package unnamed;

class EnabledFlagSection implements ReportDetail {
   final GameClient report;

   EnabledFlagSection(GameClient read) {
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
